/*
 * Lists JobList homework entries in a RecyclerView using the item_my_job layout. Each bound row
 * has four optional parts: the homework text as a title, the context text as content, a
 * three-column grid of homework images under the title, and a grid of image_list images under the
 * content. Each part is hidden when its data is null or empty. Each shown grid gets a new
 * JobImageAdapter per bind, and update swaps the list and redraws all rows.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.JobList;

import java.util.ArrayList;
import java.util.List;

public class MyJobAdapter extends BaseAdapter<String, MyJobAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<JobList> list;
    /**
     * Hold only the image adapters set on the row bound last, one for the title grid and one for
     * the content grid.
     */
    private JobImageAdapter adapter, jobAdapter;

    public MyJobAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Takes the caller's list as the data and redraws every row.
     */
    public void update(List<JobList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyJobAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_my_job, viewGroup, false);
        return new MyJobAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyJobAdapter.ViewHolder viewHolder, int position) {
        // Every part sets visibility both ways, because a recycled holder may still show a part
        // from the row it held before.
        if (!TextUtils.isEmpty(list.get(position).getHomework())) {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
            viewHolder.titleTextView.setText(list.get(position).getHomework());
        } else {
            viewHolder.titleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(list.get(position).getContext())) {
            viewHolder.contentTextView.setVisibility(View.VISIBLE);
            viewHolder.contentTextView.setText(list.get(position).getContext());
        } else {
            viewHolder.contentTextView.setVisibility(View.GONE);
        }

        // Homework images feed the grid under the title; for instance an entry with two homework
        // images and no image_list shows one title grid row and hides the lower grid.
        if (list.get(position).getHomework_image() != null && list.get(position).getHomework_image().size() > 0) {
            viewHolder.titleRecyclerView.setVisibility(View.VISIBLE);
            adapter = new JobImageAdapter(context, list.get(position).getHomework_image());
            viewHolder.titleRecyclerView.setAdapter(adapter);
        } else {
            viewHolder.titleRecyclerView.setVisibility(View.GONE);
        }

        // The content grid is checked on its own, so a row can show either grid, both or neither.
        if (list.get(position).getImage_list() != null && list.get(position).getImage_list().size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            jobAdapter = new JobImageAdapter(context, list.get(position).getImage_list());
            viewHolder.recyclerView.setAdapter(jobAdapter);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

        viewHolder.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Stores the row position on the item view so code holding only the view can find the row.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, contentTextView;
        RecyclerView recyclerView, titleRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_my_job_title_textview);
            titleRecyclerView = itemView.findViewById(R.id.item_my_job_title_recyclerview);
            contentTextView = itemView.findViewById(R.id.item_my_job_content_textview);
            recyclerView = itemView.findViewById(R.id.item_my_job_content_recyclerview);
            // Both grids get their three-column layout managers once, when the holder is made, and
            // keep them through recycling.
            titleRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }
}
