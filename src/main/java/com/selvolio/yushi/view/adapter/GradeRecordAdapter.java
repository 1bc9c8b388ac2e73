/*
 * Lists grade-sheet entries in the same item_grade_record rows that GradeAdapter uses. Here the
 * month is shown as digits from execute_month, followed by "月", next to score_sum followed by "分".
 * The list passed to the constructor is kept by reference and has no update method, so a caller
 * that changes it must notify the adapter itself.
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
import com.selvolio.yushi.bean.GradeRecordList;

import java.util.List;

/**
 * @Description 成绩单列表适配器
 */

public class GradeRecordAdapter extends BaseAdapter<String, GradeRecordAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GradeRecordList> list;

    public GradeRecordAdapter(Context context, List<GradeRecordList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grade_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            // Plain string concatenation, so execute_month 7 and score_sum 90 display as "7月" and
            // "90分", with no conversion to Chinese numerals.
            holder.dateTextView.setText(list.get(position).getExecute_month() + "月");
            holder.gradeTextView.setText(list.get(position).getScore_sum() + "分");
        }
        // The tag is refreshed on each bind so that it matches the row's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;
        TextView gradeTextView;

        /**
         * Looks up the date and score views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.item_grade_record_date_textview);
            gradeTextView = itemView.findViewById(R.id.item_grade_record_grade_textview);
        }
    }
}
