/*
 * Draws a chart legend in which each row pairs a color swatch with a label, taking colors[i] and
 * list.get(i) for row i. The row count comes from the label list.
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

import java.util.List;

public class LegendAdapter extends BaseAdapter<String,LegendAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    /**
     * Holds color resource ids, not color values; each one is resolved through getResources at
     * bind time. It needs at least as many entries as list, or binding the last rows throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] colors;

    public LegendAdapter(Context context, List<String> list, int[] colors) {
        this.context = context;
        this.list = list;
        this.colors = colors;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_legend,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // getColor here takes a resource id, so passing a raw ARGB value instead would fail the
        // resource lookup.
        holder.colorView.setBackgroundColor(context.getResources().getColor(colors[position]));
        holder.textView.setText(list.get(position));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        View colorView;
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.item_legend_color_view);
            textView = itemView.findViewById(R.id.item_legend_textview);
        }
    }
}
