/*
 * Lists a year's monthly wishes, each row pairing the month number from getMouth with the wish
 * text from getContext. The list is held by reference and drives both the count and the row
 * contents.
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
import com.selvolio.yushi.bean.WishesList;

import java.util.List;

/**
 * 一年里各月的心愿，每行显示月份和心愿内容。
 */
public class WishesMonthAdapter extends BaseAdapter<String, WishesMonthAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<WishesList> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView monthTextView;
        TextView contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            monthTextView = itemView.findViewById(R.id.item_wishes_month_textview);
            contentTextView = itemView.findViewById(R.id.item_wishes_month_content_textview);
        }
    }

    public WishesMonthAdapter(Context context, List<WishesList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wishes_month, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The month is shown as the number with 月 appended, so 3 becomes "3月".
        holder.monthTextView.setText(list.get(position).getMouth() + "月");
        holder.contentTextView.setText(list.get(position).getContext());
        // The tag holds the bind-time position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list == null ? 0 : list.size();
    }
}
