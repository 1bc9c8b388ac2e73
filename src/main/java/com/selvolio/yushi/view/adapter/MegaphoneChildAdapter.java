/*
 * Shows child entries from the megaphone feature as rows, each with a rounded head icon and a
 * name, in the item_megaphone_child layout. Unlike the adapters that start empty, it takes its
 * list in the constructor and has no update method. The caller keeps that same list object, so
 * changes to it appear only after the caller notifies the adapter.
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
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;

public class MegaphoneChildAdapter extends BaseAdapter<String, MegaphoneChildAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Child> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImageView;
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_megaphone_child_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_megaphone_child_name_textview);
        }
    }

    /**
     * The list is stored as given, with no copy and no null check. getItemCount reads its size
     * directly.
     */
    public MegaphoneChildAdapter(Context context, ArrayList<Child> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_megaphone_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The icon goes through GlideUtils.loadRoundBitmap, the same rounded loader the meditation
        // rows use.
        GlideUtils.loadRoundBitmap(context, list.get(position).getIcon(), holder.headImageView);
        holder.nameTextView.setText(list.get(position).getName());
        // Tags the row view with its position so code holding only the view can find its entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
