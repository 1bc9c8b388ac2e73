/*
 * Lists self-assessment dates in a RecyclerView, one text row per string. Rows are created and
 * filled through the onCreateDataViewHolder and onBindDataViewHolder hooks of the project's
 * BaseAdapter, and the list passed in is held by reference, so the caller's later edits appear
 * only after a notify call.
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

import java.util.List;

/**
 * 自我评价的日期列表，每行一个日期。
 */
public class AssessmentAdapter extends BaseAdapter<String, AssessmentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.item_assessment_date_textview);
        }
    }

    public AssessmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_assessment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Tags the row with the position it was bound at; the tag is not updated if items shift
        // without a rebind.
        holder.dateTextView.setText(list.get(position));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list fails on the first count.
        return list.size();
    }
}
