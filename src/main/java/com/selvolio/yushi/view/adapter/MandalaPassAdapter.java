/*
 * Shows one pass cell per MandalaPass entry in the item_interest_house layout. The list starts
 * empty, and update swaps in a new list and rebinds every row. On each bind the entry's pass
 * history decides whether the cell gets the open or the closed background, and only open cells are
 * numbered.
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
import com.selvolio.yushi.bean.MandalaPass;

import java.util.ArrayList;
import java.util.List;

public class MandalaPassAdapter extends BaseAdapter<String, MandalaPassAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MandalaPass> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView passTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            passTextView = itemView.findViewById(R.id.item_interest_house_textview);
        }
    }

    public MandalaPassAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show on the
     * next rebind.
     */
    public void update(List<MandalaPass> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_interest_house, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            // Only a pass history of exactly 1 counts as open, and every other value takes the
            // closed branch. Both branches set the background and the text, so a recycled cell
            // keeps nothing from its previous row.
            if (list.get(position).getPass_history() == 1) {
                holder.passTextView.setBackgroundResource(R.drawable.bg_pass_open);
                // Cells are numbered from one, so position 0 shows "1". The empty-string prefix
                // turns the int into text, so the int overload that takes a resource id is not
                // called.
                holder.passTextView.setText("" + (position + 1));
            }
            else {
                holder.passTextView.setBackgroundResource(R.drawable.bg_pass_close);
                holder.passTextView.setText("");
            }
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
