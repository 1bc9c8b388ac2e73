/*
 * Template adapter: RecyclerView's create and bind callbacks forward to the abstract methods, and
 * binding then wires the row click once the subclass has filled the holder.
 */
package com.selvolio.yushi.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类Adapter: subclasses create and bind their own view holders; a click on a row goes to the
 * listener set with setOnItemClick.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ItemClickHelper.OnItemClickListener onItemClickListener;

    protected abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(VH holder, int position);

    public void setOnItemClick(ItemClickHelper.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        onBindDataViewHolder(holder, position);
        // Checked at bind time, so rows bound before setOnItemClick get no click listener until
        // they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read when the click happens rather than captured at bind time,
                    // so inserts or removals since binding do not report the wrong row; it can be
                    // RecyclerView.NO_POSITION while a layout is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
