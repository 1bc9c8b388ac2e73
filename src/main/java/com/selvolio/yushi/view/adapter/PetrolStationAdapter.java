/*
 * Lists PetrolStation entries in a RecyclerView, one text line per entry showing its title. It
 * starts with an empty list. The update method swaps in the caller's list and redraws every row,
 * and the item count follows whichever list is current.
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
import com.selvolio.yushi.bean.PetrolStation;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站
 */
public class PetrolStationAdapter extends BaseAdapter<String, PetrolStationAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PetrolStation> list;

    public PetrolStationAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * The given list becomes the data as is; it is read again on each bind and count.
     */
    public void update(List<PetrolStation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public PetrolStationAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_petrol_station, viewGroup, false);
        return new PetrolStationAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(PetrolStationAdapter.ViewHolder viewHolder, int position) {
        // Only the title is shown, and the position tag set next lets code holding just the view
        // find the row.
        viewHolder.nameTextView.setText(list.get(position).getTitle());
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_petrol_station_name_textview);
        }
    }
}
