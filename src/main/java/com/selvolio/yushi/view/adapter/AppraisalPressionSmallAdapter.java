/*
 * Shows a list of question items, each with its text and current score, and lets the user change a
 * score by picking from 0 to 25 in a wheel picker. The constructor builds one shared list of score
 * labels. Each bind attaches a click listener that opens a new picker over those labels. The
 * chosen label is shown in the row, and its number is written back into the same QuestionList
 * object the caller passed in, so the caller's list holds the edited scores.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.QuestionList;

import java.util.ArrayList;
import java.util.List;

public class AppraisalPressionSmallAdapter extends BaseAdapter< String,AppraisalPressionSmallAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionList> list;
    private List<String> scores;

    public AppraisalPressionSmallAdapter(Context context, List<QuestionList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        //初始化0到25分
        scores = new ArrayList<>();
        // Runs 26 times, so labels go from "0分" to "25分" and a label's index equals its score,
        // e.g. index 7 is "7分".
        for (int i = 0; i < 26; i++) {
            scores.add(i + "分");
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder{
         TextView titleTextView ,scoreTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            scoreTextView = itemView.findViewById(R.id.item_appraisal_pression_small_down_textview);
            titleTextView = itemView.findViewById(R.id.item_appraisal_pression_small_title_textview);
        }
    }
    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.item_appraisal_pression_small,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // The row title comes from getContext on the question item, and the score text gets the
        // same "分" suffix as the picker labels.
        holder.titleTextView.setText(list.get(position).getContext());
        holder.scoreTextView.setText(list.get(position).getScore() + "分");
        holder.scoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap; its callback captures the holder and position
                // that were bound, not a later rebind.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the label list; dropping the last character removes the
                        // suffix before parsing, e.g. "12分" becomes "12", then 12.
                        String tx = scores.get(options1);
                        holder.scoreTextView.setText(tx);
                       int score = list.get(position).getScore();
                       //重新赋值
                        list.get(position).setScore(Integer.parseInt(tx.substring(0,tx.length()-1)));
                    }
                }).build();
                pvOptions.setPicker(scores);
                pvOptions.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, which therefore must
        // not be null.
        return list.size();
    }


}
