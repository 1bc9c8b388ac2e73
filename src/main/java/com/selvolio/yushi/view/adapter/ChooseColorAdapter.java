/*
 * Shows one swatch per entry of the colors array, painting each row's text view background with
 * that entry's colour; the item count is the array length.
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

public class ChooseColorAdapter extends BaseAdapter<String, ChooseColorAdapter.ViewHolder> {

    /**
     * Holds colour resource ids, not ARGB values, because each entry is resolved through
     * getResources().getColor() when bound.
     */
    private int[] colors;
    private Context context;
    private LayoutInflater inflater;

    public ChooseColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_choose_color, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setBackgroundColor(context.getResources().getColor(colors[position]));
        // Tags the row with its index, so code holding the view can map it back to a colour in the
        // array.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_choose_color_textview);
        }
    }
}
