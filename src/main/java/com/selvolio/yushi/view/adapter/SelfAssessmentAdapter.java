/*
 * Shows self-assessment items as rows with a description, a star rating, a score and an
 * explanation, and writes rating changes back into the list it was given. The list and the
 * isPublish flag are fixed at construction, and there is no update method. Because the list is
 * kept by reference, the caller reads the changed answers from the same list object.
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
import com.selvolio.yushi.bean.SelfAssessmentList;
import com.selvolio.yushi.view.widget.RatingBar;

import java.util.List;

public class SelfAssessmentAdapter extends BaseAdapter<String, SelfAssessmentAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<SelfAssessmentList> list;

    /**
     * A value of 1 makes every rating bar non-clickable. Any other value leaves them clickable.
     */
    private int isPublish;

    public SelfAssessmentAdapter(Context context, List<SelfAssessmentList> list, int isPublish) {
        this.context = context;
        this.list = list;
        this.isPublish = isPublish;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SelfAssessmentAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_wishes_grade, viewGroup, false);
        return new SelfAssessmentAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final SelfAssessmentAdapter.ViewHolder holder, final int position) {
        if (isPublish == 1) {
            holder.ratingBar.setClickable(false);
        } else {
            holder.ratingBar.setClickable(true);
        }
        holder.levelTextView.setText(list.get(position).getContent());
        holder.ratingBar.setStar(list.get(position).getAnswer());
        // The first label uses the stored int answer, so an answer of 4 shows "4分".
        holder.gradeTextView.setText(list.get(position).getAnswer() + "分");
        // The listener is set again on each bind so a recycled row writes to its current position.
        // The label shows the float while the stored answer is truncated to int: a rating of 3.5
        // shows "3.5分" but stores 3.
        holder.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                holder.gradeTextView.setText(ratingCount + "分");
                list.get(position).setAnswer((int) ratingCount);
            }
        });
        holder.introTextVeiw.setText(list.get(position).getExplain());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView levelTextView, gradeTextView, introTextVeiw;

        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            levelTextView = itemView.findViewById(R.id.activity_wishes_detail_level_textview);
            ratingBar = itemView.findViewById(R.id.activity_wishes_detail_ratingbar);
            gradeTextView = itemView.findViewById(R.id.activity_wishes_detail_grade_textview);
            introTextVeiw = itemView.findViewById(R.id.activity_wishes_detail_intro_textview);
        }
    }

}
