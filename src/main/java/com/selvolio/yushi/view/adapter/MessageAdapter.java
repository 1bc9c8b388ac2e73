/*
 * Shows message threads as rows with an icon, a title, preview text, a time and an unread-count
 * badge, in the item_message layout. The list starts empty, and update replaces it and rebinds
 * every row. On each bind the entry's message count decides whether the badge appears and what it
 * shows.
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
import com.selvolio.yushi.bean.MessageList;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter<String, MessageAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MessageList> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImageView;
        TextView titleTextView;
        TextView contentTextView;
        TextView numTextView;
        TextView timeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_message_icon_imageview);
            titleTextView = itemView.findViewById(R.id.item_message_title_textview);
            contentTextView = itemView.findViewById(R.id.item_message_content_textview);
            timeTextView = itemView.findViewById(R.id.item_message_time_textview);
            numTextView = itemView.findViewById(R.id.item_message_num_textview);
        }
    }

    public MessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then refreshes all rows.
     */
    public void update(List<MessageList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_message, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The icon uses GlideUtils.loadImageView, the plain loader, while the meditation and child
        // rows use a rounded one.
        GlideUtils.loadImageView(context, list.get(position).getIcon(), holder.headImageView);
        // A count of 0 hides the badge with GONE, so it also takes up no space in the row.
        if (list.get(position).getMessage_count() == 0) {
            holder.numTextView.setVisibility(View.GONE);
        }
        else {
            // Visibility is set again here because a recycled row may still be GONE from a
            // zero-count entry. The count is joined with an empty string so setText gets text and
            // not a resource id; for example, 5 shows as "5".
            holder.numTextView.setVisibility(View.VISIBLE);
            holder.numTextView.setText(list.get(position).getMessage_count() + "");
        }
        holder.titleTextView.setText(list.get(position).getName());
        holder.contentTextView.setText(list.get(position).getShow_text());
        // The add time is shown as received, with no reformatting.
        holder.timeTextView.setText(list.get(position).getAdd_time());
        // Tags the row view with its position so code holding only the view can identify the
        // thread.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
