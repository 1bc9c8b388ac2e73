/*
 * Shows dialogue entries in a message thread as rows with a date and content text, in the
 * item_message_detail layout. The list starts empty, and update swaps in a new list by reference
 * and rebinds every row. Binding writes both text fields only when the list is non-null and
 * non-empty.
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
import com.selvolio.yushi.bean.DialogueList;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter<String, MessageDetailAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<DialogueList> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;
        TextView contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.item_message_detail_date_textview);
            contentTextView = itemView.findViewById(R.id.item_message_detail_content_textview);
        }
    }

    public MessageDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Replaces the stored list with the caller's own object and triggers a full refresh of every
     * row.
     */
    public void update(List<DialogueList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_message_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Any position RecyclerView binds lies below getItemCount, which is the list size, so once
        // the guard passes, the list lookup stays in range.
        if (list != null && list.size() > 0) {
            // The add time is shown as received, with no date formatting.
            holder.dateTextView.setText(list.get(position).getAdd_time());
            holder.contentTextView.setText(list.get(position).getContext());
        }
        // Stores the position on the row view so code holding only the view can look it up.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
