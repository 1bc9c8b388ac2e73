/*
 * Lists grade records, one row per month, as a Chinese month name and a total score. The month
 * number picks a Chinese numeral from month, followed by "月", and the score is followed by "分".
 * For example, month 3 and total score 85 give "三月" and "85分".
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
import com.selvolio.yushi.bean.GradeRecord;

import java.util.List;

/**
 * @Description 成绩列表适配器
 */

public class GradeAdapter extends BaseAdapter<String, GradeAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GradeRecord> list;
    private String[] month;

    public GradeAdapter(Context context, List<GradeRecord> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Index 0 holds January's numeral, so getMonth must return 1 to 12; a month of 0 or 13
        // indexes outside the array and throws ArrayIndexOutOfBoundsException.
        month = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grade_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Text is set only when the list has entries; the tag is set in every case.
        if (list != null && list.size() > 0) {
            // Month 12 reads month[11], giving "十二月".
            holder.dateTextView.setText(month[list.get(position).getMonth() - 1] + "月");
            holder.gradeTextView.setText(String.valueOf(list.get(position).getTotalScore()) + "分");
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's two TextViews, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;
        TextView gradeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.item_grade_record_date_textview);
            gradeTextView = itemView.findViewById(R.id.item_grade_record_grade_textview);
        }
    }
}
