/*
 * Lists the titles of Banner items as plain text rows for simple search results. update swaps in a
 * new list and redraws every row.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单搜索
 */
public class SearchAdapter extends BaseAdapter<String, SearchAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Starts empty, so nothing shows before the first update. The caller's list is kept by
     * reference.
     */
    private List<Banner> list;

    public SearchAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void update(List<Banner> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SearchAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_search, viewGroup, false);
        return new SearchAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(SearchAdapter.ViewHolder holder, int position) {
        // The title is set only when the list holds entries. Each bind reads the title of the
        // entry at this row's position.
        if (list != null && list.size() > 0) {
            holder.titleTextView.setText(list.get(position).getTitle());
        }
        // Tags the row with its position so a view can be mapped back to its Banner entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_search_textview);
        }
    }

}
