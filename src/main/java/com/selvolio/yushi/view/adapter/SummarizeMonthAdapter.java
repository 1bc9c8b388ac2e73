/*
 * Binds a plain list of month entries, one row each showing the month text and the content text,
 * with no input or click handling of its own. It reads the list reference it was given on every
 * bind and count, so the caller's list is the single source of rows.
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
import com.selvolio.yushi.bean.SummarizeList;

import java.util.List;

public class SummarizeMonthAdapter extends BaseAdapter<String,SummarizeMonthAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SummarizeList> list;

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView monthTextView;
        TextView contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            monthTextView = itemView.findViewById(R.id.item_summarize_month_textview);
            contentTextView = itemView.findViewById(R.id.item_summarize_content_textview);
        }
    }

    public SummarizeMonthAdapter(Context context, List<SummarizeList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SummarizeMonthAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_summarize_month, parent, false);
        return new SummarizeMonthAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final SummarizeMonthAdapter.ViewHolder holder, final int position) {

        // Both texts come straight from the entry at this position, and the item count is the list
        // size, so every bound position indexes inside the list.
        holder.monthTextView.setText(list.get(position).getMouth());
        holder.contentTextView.setText(list.get(position).getContext());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
