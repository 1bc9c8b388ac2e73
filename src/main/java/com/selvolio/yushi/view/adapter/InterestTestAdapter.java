/*
 * Lists test entries by name in a RecyclerView. update swaps in a new list of InterestTestList
 * items and refreshes all rows, and each bound row shows the name of the entry at its position.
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
import com.selvolio.yushi.bean.InterestTestList;

import java.util.ArrayList;
import java.util.List;

public class InterestTestAdapter extends BaseAdapter<String, InterestTestAdapter.ViewHolder> {

    
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the count is 0 before update. Afterwards it is the caller's list reference,
     * not a copy.
     */
    private List<InterestTestList> list;
    
    public InterestTestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void update(List<InterestTestList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_interest_test,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The title is set only when the list has items, while the position tag below is set in
        // every case.
        if (list != null && list.size() > 0){
            holder.titleTextView.setText(list.get(position).getName());
        }
        // Stores the row index on the item view so it can be read back from the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_interest_test_title_textview);
        }
    }
}
