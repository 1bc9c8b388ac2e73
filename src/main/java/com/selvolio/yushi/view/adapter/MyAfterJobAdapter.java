/*
 * Shows a list of CampusList posts in a RecyclerView, each row built from the item_my_job layout
 * with its title area always hidden. A row shows the post's text only when that text is non-empty.
 * It shows a three-column grid of the post's images only when the image list has entries, with a
 * new JobImageAdapter made on each bind for that grid. Callers swap in new data with update, which
 * redraws every row.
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
import com.selvolio.yushi.bean.CampusList;

import java.util.ArrayList;
import java.util.List;

public class MyAfterJobAdapter extends BaseAdapter<String, MyAfterJobAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CampusList> list;
    /**
     * Holds only the image adapter of the row bound last; each bind replaces it, so it never
     * refers to earlier rows.
     */
    private JobImageAdapter adapter;

    public MyAfterJobAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself as the data and redraws every row; count and binding read it
     * from then on.
     */
    public void update(List<CampusList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyAfterJobAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_my_job, viewGroup, false);
        return new MyAfterJobAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyAfterJobAdapter.ViewHolder viewHolder, int position) {
        // The layout is also used by the job list, so its title text and title image grid are
        // hidden on every bind here.
        viewHolder.titleTextView.setVisibility(View.GONE);
        viewHolder.titleRecyclerView.setVisibility(View.GONE);

        // Visibility is set both ways because a recycled holder may still show the text of the row
        // it held before.
        if (!TextUtils.isEmpty(list.get(position).getTopic_context())) {
            viewHolder.contentTextView.setVisibility(View.VISIBLE);
            viewHolder.contentTextView.setText(list.get(position).getTopic_context());
        } else {
            viewHolder.contentTextView.setVisibility(View.GONE);
        }

        // A null or empty image list hides the grid; with three columns, three images fill one
        // grid row and four spill into a second.
        if (list.get(position).getImage_list() != null && list.get(position).getImage_list().size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            adapter = new JobImageAdapter(context, list.get(position).getImage_list());
            viewHolder.recyclerView.setAdapter(adapter);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

        // Stores the row position on the item view so code holding only the view can tell which
        // row it is.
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
            // Set once per holder, since a recycled holder keeps its layout manager; three images
            // per grid row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }
}
