/*
 * Shows mood-log entries, each with a topic text, a nested three-column image grid and an add
 * time, in the item_mood_log layout. The list starts empty, and update replaces it and rebinds
 * every row. Each bind builds a new JobImageAdapter from the entry's image list and attaches it to
 * that row's inner RecyclerView, or clears the inner adapter when there are no images.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.CampusList;

import java.util.ArrayList;
import java.util.List;

public class MoodLogAdapter extends BaseAdapter<String, MoodLogAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CampusList> list;
    /**
     * Overwritten on every bind, so it refers only to the grid adapter of the most recently bound
     * row.
     */
    private JobImageAdapter adapter;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        RecyclerView recyclerView;
        TextView timeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_mood_log_textview);
            recyclerView = itemView.findViewById(R.id.item_mood_log_recyclerview);
            // The grid layout manager is set once, when the holder is created, and is reused
            // across binds. The inner class reaches the adapter's context field directly.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            timeTextView = itemView.findViewById(R.id.item_mood_log_time_textview);
        }
    }

    public MoodLogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows with notifyDataSetChanged.
     */
    public void update(List<CampusList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup paren, int viewType) {
        View view = inflater.inflate(R.layout.item_mood_log, paren, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.titleTextView.setText(list.get(position).getTopic_context());
        // The second check tests the outer list, not the images. A row with no image list has
        // its grid adapter cleared, so a recycled view shows no other entry's images.
        if (list.get(position).getImage_list() != null && list.size() > 0) {
            // A fresh grid adapter is made on each bind, so scrolling a row back into view builds
            // its image adapter again.
            adapter = new JobImageAdapter(context, list.get(position).getImage_list());
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
        holder.timeTextView.setText(list.get(position).getAdd_time());
        // Tags the row view with its position for code that receives only the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
