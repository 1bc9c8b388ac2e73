/*
 * Shows message-board entries as rows with a head icon, a name and content text, in the
 * item_message_board layout. The list starts empty so the row count is 0 until update runs. Each
 * update replaces the list and rebinds every row, and each bind reads the entry at its position
 * directly.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.LeaveMsgList;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageBoardAdapter extends BaseAdapter<String, MessageBoardAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LeaveMsgList> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImageView;
        TextView nameTextView;
        TextView contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_message_board_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_message_board_name_textview);
            contentTextView = itemView.findViewById(R.id.item_message_board_content_textview);
        }
    }

    public MessageBoardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Stores the given list by reference, so later changes to it appear on the next rebind, and
     * notifies the RecyclerView that all data changed.
     */
    public void update(List<LeaveMsgList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_message_board, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The head icon loads through GlideUtils.loadImageView into the row's image view. It is
        // set on every bind, so a recycled row always shows its current entry.
        GlideUtils.loadImageView(context, list.get(position).getIcon(), holder.headImageView);
        holder.nameTextView.setText(list.get(position).getName());
        // The content comes from the bean's getContext getter, which is separate from the
        // adapter's Android Context field.
        holder.contentTextView.setText(list.get(position).getContext());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
