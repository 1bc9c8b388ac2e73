/*
 * Shows expert images for a course, one per row, loading each URL through GlideUtils into the
 * row's image view. Rows come from the BaseAdapter hooks, and the list is held by reference.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.List;

/**
 * 课程的专家介绍图，一张一行按原比例铺满宽度。
 */
public class ExpertsAdapter extends BaseAdapter<String, ExpertsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_experts_imageview);
        }
    }

    public ExpertsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_experts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Unlike the campus grid, this load passes no placeholder drawable.
        GlideUtils.loadImageView(context, list.get(position), holder.imageView);
        // The tag holds the bind-time position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count call needs a list, so a null list is not accepted.
        return list.size();
    }
}
