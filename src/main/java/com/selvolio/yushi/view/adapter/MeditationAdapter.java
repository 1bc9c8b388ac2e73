/*
 * Shows meditation entries as rows, each with a rounded image loaded through GlideUtils and a
 * name, in the item_meditation layout. The list starts empty so the item count is 0 until update
 * supplies data. Each update replaces the list reference and asks the RecyclerView to rebind every
 * row.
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
import com.selvolio.yushi.bean.Meditation;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MeditationAdapter extends BaseAdapter<String, MeditationAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Meditation> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_meditation_imageview);
            textView = itemView.findViewById(R.id.item_meditation_textview);
        }
    }

    public MeditationAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list by reference and calls notifyDataSetChanged, which redraws all rows.
     * It does not diff against the old list.
     */
    public void update(List<Meditation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_meditation, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The image and the name are set on every bind. A recycled row therefore always shows the
        // current entry, not the one it held before.
        GlideUtils.loadRoundBitmap(context, list.get(position).getImg(), holder.imageView);
        holder.textView.setText(list.get(position).getName());
        // Stores the row's adapter position on its root view, so code that holds only the view can
        // look up which entry it shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
