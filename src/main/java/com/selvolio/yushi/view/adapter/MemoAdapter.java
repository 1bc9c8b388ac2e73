/*
 * Shows memo entries as rows with their content text and a formatted add time, in the item_memo
 * layout. The list starts empty and is replaced wholesale by update, which rebinds every row. Each
 * bind reads the entry at the given position directly.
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
import com.selvolio.yushi.bean.MemoList;
import com.selvolio.yushi.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MemoAdapter extends BaseAdapter<String, MemoAdapter.ViewHolder> {

    private Context context;
    private List<MemoList> list;
    private LayoutInflater inflater;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_memo_textview);
            dateTextView = itemView.findViewById(R.id.item_memo_time_textview);
        }
    }

    public MemoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference with the caller's list, so the adapter shares it, and triggers a
     * full rebind.
     */
    public void update(List<MemoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_memo, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getContent());
        // The raw add time goes through DateUtils.changeFormat before display. The message list
        // shows its add time unchanged instead.
        holder.dateTextView.setText(DateUtils.changeFormat(list.get(position).getAdd_time()));
        // Stores the position on the row's root view for code that is given only the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
