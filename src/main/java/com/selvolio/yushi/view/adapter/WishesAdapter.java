/*
 * Shows wishes grouped by year, each row with a year heading and a nested list of that year's
 * month entries, built with a fresh WishesMonthAdapter on every bind. Tapping a month opens the
 * wishes detail screen for a result. It passes the entry, the child id given to the constructor
 * and a title made from the year and month. The adapter and monthList fields hold only what the
 * latest bind created.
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
import com.selvolio.yushi.bean.Wishes;
import com.selvolio.yushi.bean.WishesList;
import com.selvolio.yushi.view.activity.WishesActivity;
import com.selvolio.yushi.view.activity.WishesDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WishesAdapter extends BaseAdapter<String,WishesAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<Wishes> list;
    private List<WishesList> monthList;
    private WishesMonthAdapter adapter;
    /**
     * Passed unchanged to each detail screen as the "id" extra; nothing else in this adapter reads
     * it.
     */
    private String child_id;

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView yearTextView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            yearTextView = itemView.findViewById(R.id.item_wishes_year_textview);
            recyclerView = itemView.findViewById(R.id.item_wishes_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

    }

    public WishesAdapter(Context context, List<Wishes> list,String child_id) {
        this.context = context;
        this.list = list;
        this.child_id = child_id;
        inflater = LayoutInflater.from(context);
        monthList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wishes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        if (list!=null && list.size()>0){
            holder.yearTextView.setText(list.get(position).getYear()+"年");
            monthList = list.get(position).getData();
            adapter = new WishesMonthAdapter(context,monthList);
            holder.recyclerView.setAdapter(adapter);
        }

        // The listener is set on the adapter created most recently, which is this row's adapter
        // when the list is not empty.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int child_position) {
                // The context must be a WishesActivity, because the detail screen is started for a
                // result with that activity's request code.
                Intent intent = new Intent(context, WishesDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wishes",list.get(position).getData().get(child_position));
                intent.putExtras(bundle);
                intent.putExtra("id",child_id);
                // The title joins the year, a literal suffix, the entry's month and a second
                // literal suffix, so year Y and month M give "Y年M月".
                intent.putExtra("title",list.get(position).getYear()+"年"+list.get(position).getData().get(child_position).getMouth()+"月");
                ((WishesActivity)context).startActivityForResult(intent,WishesActivity.REQUEST_CODE);
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
