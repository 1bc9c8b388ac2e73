/*
 * Lists summaries grouped by year, and each year row holds a nested list of that year's month
 * entries. update swaps in a new list and redraws every row. Each bind builds a fresh
 * SummarizeMonthAdapter for the row and registers a click handler that opens the detail screen for
 * the tapped month. The adapter and monthList fields hold only the values from the most recent
 * bind.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Summarize;
import com.selvolio.yushi.bean.SummarizeList;
import com.selvolio.yushi.view.activity.SummarizeActivity;
import com.selvolio.yushi.view.activity.SummarizeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SummarizeAdapter extends BaseAdapter<String,SummarizeAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Summarize> list;
    private List<SummarizeList> monthList;
    private SummarizeMonthAdapter adapter;

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView yearTextView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            yearTextView = itemView.findViewById(R.id.item_wishes_year_textview);
            recyclerView = itemView.findViewById(R.id.item_wishes_recyclerview);
            // Each row's nested list gets its own vertical layout manager once, when the holder is
            // created, and keeps it across rebinds.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public SummarizeAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        monthList = new ArrayList<>();
    }

    /**
     * The given list replaces the current one rather than being merged, and its reference is kept,
     * so later changes the caller makes to it appear after the next redraw.
     */
    public void update(List<Summarize> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SummarizeAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wishes, parent, false);
        return new SummarizeAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final SummarizeAdapter.ViewHolder holder, final int position) {

        if (list!=null && list.size()>0){
            holder.yearTextView.setText(list.get(position).getYear()+"年");
            monthList = list.get(position).getData();
            adapter = new SummarizeMonthAdapter(context,monthList);
            holder.recyclerView.setAdapter(adapter);
        }

        // The listener goes on the month adapter created most recently, which is the one just set
        // on this row when the list is not empty.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int child_position) {
                // The context must be a SummarizeActivity, because the detail screen is started
                // for a result with that activity's request code.
                Intent intent = new Intent(context, SummarizeDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped month entry is looked up again through the captured year position and
                // passed as a Serializable extra under "grade", with the year under "year".
                bundle.putSerializable("grade",list.get(position).getData().get(child_position));
                intent.putExtras(bundle);
                intent.putExtra("year",list.get(position).getYear());
                ((SummarizeActivity)context).startActivityForResult(intent,SummarizeActivity.REQUEST_CODE);
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
