/*
 * Lists semester goals, each row showing a Goals item's title and its getContext text. It starts
 * with an empty list so it can be attached before data arrives, and update later swaps in the
 * loaded list and redraws.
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
import com.selvolio.yushi.bean.Goals;

import java.util.ArrayList;
import java.util.List;

/**
 * 学期目标列表，每行显示目标的标题和内容。
 */
public class GoalsAdapter extends BaseAdapter<String, GoalsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Goals> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_goals_title_textview);
            contentTextView = itemView.findViewById(R.id.item_goals_content_textview);
        }
    }

    public GoalsAdapter(Context context) {
        this.context = context;
        // An empty starting list gives zero rows instead of a failure if the RecyclerView counts
        // before update is called.
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference rather than copying, so the caller's list becomes the adapter's data;
     * passing null makes the next count fail.
     */
    public void update(List<Goals> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goals, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.titleTextView.setText(list.get(position).getTitle());
        holder.contentTextView.setText(list.get(position).getContext());
        // The tag holds the bind-time position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
