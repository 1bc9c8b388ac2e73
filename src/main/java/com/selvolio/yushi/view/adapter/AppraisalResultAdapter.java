/*
 * Binds AnswerList entries to read-only rows, each showing a title followed by a full-width colon
 * and the entry's content. The list is fixed at construction and the row count is its size.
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
import com.selvolio.yushi.bean.AnswerList;

import java.util.List;

public class AppraisalResultAdapter extends BaseAdapter<String,AppraisalResultAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AnswerList> list;

    public AppraisalResultAdapter(Context context, List<AnswerList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleTextView,contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_appraisal_result_title_textview);
            contentTextView = itemView.findViewById(R.id.item_appraisal_result_content_textview);
        }
    }
    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.item_appraisal_result,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // The text fields are filled only when the list has entries; the tag below is set either
        // way.
        if (list !=null && list.size() >0) {
            holder.titleTextView.setText(list.get(position).getTitle() + "：");
            holder.contentTextView.setText(list.get(position).getContent());
        }
        // The tag holds the position at bind time and is refreshed only when the row is bound
        // again.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Uses the constructor's list directly, so that list must be non-null for the adapter to
        // report a count.
        return list.size();
    }

}
