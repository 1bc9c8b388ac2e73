/*
 * Shows megaphone entries as icon cells, reusing the item_interest_house layout and its text view
 * id from the pass grid. The list starts empty, and update replaces it and rebinds every row. Each
 * bind maps the entry's numeric type to one of four background drawables. The cell's text is never
 * set.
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
import com.selvolio.yushi.bean.Megaphone;

import java.util.ArrayList;
import java.util.List;

public class MegaphonePassAdapter extends BaseAdapter<String, MegaphonePassAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Megaphone> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView passTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            passTextView = itemView.findViewById(R.id.item_interest_house_textview);
        }
    }

    public MegaphonePassAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and refreshes every row with notifyDataSetChanged.
     */
    public void update(List<Megaphone> list) {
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
            // Types 1 to 4 each select one drawable, for example type 3 gives
            // icon_megaphone_child. Any other type matches no case and sets no background, so the
            // view keeps the background it already had, which may come from a recycled row.
            switch (list.get(position).getType()) {
                case 1:
                    holder.passTextView.setBackgroundResource(R.drawable.icon_parent_child);
                    break;
                case 2:
                    holder.passTextView.setBackgroundResource(R.drawable.icon_megaphone_parents);
                    break;
                case 3:
                    holder.passTextView.setBackgroundResource(R.drawable.icon_megaphone_child);
                    break;
                case 4:
                    holder.passTextView.setBackgroundResource(R.drawable.icon_no_megaphone);
                    break;
            }
        }
        // Records the position on the row view so code handed only the view can read it back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
