/*
 * Lists Child entries in a RecyclerView, each row showing the child's name and a head image loaded
 * through GlideUtils. The list starts empty. The update method replaces it and redraws every row,
 * and the item count follows whichever list is current.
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
import java.util.List;

/**
 * 我的孩子
 */
public class MyChildAdapter extends BaseAdapter<String, MyChildAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Child> list;

    public MyChildAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as the data and redraws all rows, so later changes made by
     * the caller to that list show on the next bind.
     */
    public void update(List<Child> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyChildAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_my_child, viewGroup, false);
        return new MyChildAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyChildAdapter.ViewHolder viewHolder, int position) {
        // The child's icon value and the head image view are handed to GlideUtils.loadRoundBitmap,
        // which fills the view.
        GlideUtils.loadRoundBitmap(context, list.get(position).getIcon(), viewHolder.headImageView);
        viewHolder.nameTextView.setText(list.get(position).getName());
        // Saves the row position on the item view for code that only has the view.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        ImageView headImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_my_child_name_textview);
            headImageView = itemView.findViewById(R.id.item_my_child_head_imageview);
        }
    }
}
