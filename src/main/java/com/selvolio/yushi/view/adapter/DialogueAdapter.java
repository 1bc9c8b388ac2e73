/*
 * Shows a two-sided chat thread in a RecyclerView. Each item_dialogue row contains both a left and
 * a right bubble layout, and binding shows one and hides the other according to the message type.
 * Type 1 messages appear on the right with the sender's icon; every other type appears on the left
 * with the receiver's icon. Data arrives only through update, which swaps the list reference and
 * redraws all rows.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.DialogueList;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogueAdapter extends BaseAdapter<String, DialogueAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DialogueList> list;

    /**
     * Starts with an empty list, so getItemCount returns 0 until update is called.
     */
    public DialogueAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list object, not a copy; a null list would make getItemCount throw.
     */
    public void update(List<DialogueList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public DialogueAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialogue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Both branches set the visibility of both layouts. This matters because holders are
        // recycled, and without it a row last used for a right-side message would keep showing its
        // right bubble.
        if (list.get(position).getType() == 1) {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundBitmap(context, list.get(position).getSend_icon(), holder.rightImageView);
            holder.rightContentTextView.setText(list.get(position).getContext());
            // add_time is shown exactly as it is stored, with no date formatting.
            holder.rightDateTextView.setText(list.get(position).getAdd_time());
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            GlideUtils.loadRoundBitmap(context, list.get(position).getRecive_icon(), holder.leftImageView);
            holder.leftContentTextView.setText(list.get(position).getContext());
            holder.leftDateTextView.setText(list.get(position).getAdd_time());
        }
        // The tag is overwritten on every bind, so it follows the recycled row's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the views for both sides once per inflated row; only one side is visible at a time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        TextView leftDateTextView;
        TextView rightDateTextView;
        ImageView leftImageView;
        ImageView rightImageView;
        TextView leftContentTextView;
        TextView rightContentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.item_dialogue_left_layout);
            rightLayout = itemView.findViewById(R.id.item_dialogue_right_layout);
            leftDateTextView = itemView.findViewById(R.id.item_dialogue_date_left_textview);
            rightDateTextView = itemView.findViewById(R.id.item_dialogue_date_right_textview);
            leftImageView = itemView.findViewById(R.id.item_dialogue_head_left_imageview);
            rightImageView = itemView.findViewById(R.id.item_dialogue_head_right_imageview);
            leftContentTextView = itemView.findViewById(R.id.item_dialogue_bubble_left_textview);
            rightContentTextView = itemView.findViewById(R.id.item_dialogue_bubble_right_textview);
        }
    }
}
