/*
 * Shows test stages as numbered cells built from a list of InterestTestList items, which update
 * replaces wholesale before refreshing every row. Each cell's background and text depend on
 * whether its stage is open.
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

public class InterestHouseAdapter extends BaseAdapter<String, InterestHouseAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty until update is called. After that it is the caller's list itself, not a copy.
     */
    private List<InterestTestList> list;

    public InterestHouseAdapter(Context context) {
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
        View view = inflater.inflate(R.layout.item_interest_house,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        if (list != null && list.size() > 0){
            // Status 1 gets the open background and a 1-based stage number; for example, position
            // 0 shows "1". Any other status gets the closed background, and no text is set for it.
            if (list.get(position).getStatus() == 1){//1表示已开启的关卡
                holder.passTextView.setBackgroundResource(R.drawable.bg_pass_open);
                // position + 1 is added before "" is concatenated, so the number is summed first
                // and then turned into text.
                holder.passTextView.setText(position + 1 + "");
            }else {
                holder.passTextView.setBackgroundResource(R.drawable.bg_pass_close);
            }
        }
        // The position tag is set even when the list is empty and no views were filled.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView passTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            passTextView = itemView.findViewById(R.id.item_interest_house_textview);
        }
    }
}
