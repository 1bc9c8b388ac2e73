/*
 * Pages a ViewPager through QuestionTitle groups, each listing its sub-questions in a RecyclerView
 * driven by AppraisalPressionSmallAdapter. The inner adapter receives the group's own question
 * list, and the forward arrow reads the scores back from those same objects, so the scores the
 * sub-questions hold at tap time are what gets checked. Moving forward requires the scores to
 * total 25. Only then are they saved on the group as a comma-separated string and the
 * OnSwitchListener told to advance.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.QuestionList;
import com.selvolio.yushi.bean.QuestionTitle;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.List;

public class AppraisalPressionAdapter extends PagerAdapter {

    private List<QuestionTitle> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch total for the forward check, reset to 0 on each tap, so it carries nothing between
     * taps or pages.
     */
    private int sum;
    private OnSwitchListener onSwitchListener;
    /**
     * Overwritten by every instantiateItem call, so it refers only to the inner adapter of the
     * most recently built page.
     */
    private AppraisalPressionSmallAdapter adapter;

    public AppraisalPressionAdapter(Context context, List<QuestionTitle> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_appraisal_pression, container, false);
        TextView itemAppraisalPressionPressionTitileTextview = view.findViewById(R.id.item_appraisal_pression_pression_titile_textview);
        RecyclerView itemAppraisalPressionPressionRecyclerview = view.findViewById(R.id.item_appraisal_pression_pression_recyclerview);
        // The inner list needs a layout manager before it can lay out the sub-questions.
        itemAppraisalPressionPressionRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        ImageView itemAppraisalPressionUpImageview = view.findViewById(R.id.item_appraisal_pression_up_imageview);
        ImageView itemAppraisalPressionDownImageview = view.findViewById(R.id.item_appraisal_pression_down_imageview);
        TextView itemAppraisalPressionButton = view.findViewById(R.id.item_appraisal_pression_button);

        if (position == 0) {
            itemAppraisalPressionUpImageview.setVisibility(View.GONE);
        } else {
            itemAppraisalPressionUpImageview.setVisibility(View.VISIBLE);
        }

        if (position == list.size() - 1) {
            itemAppraisalPressionDownImageview.setVisibility(View.GONE);
            itemAppraisalPressionButton.setVisibility(View.VISIBLE);
        } else {
            itemAppraisalPressionDownImageview.setVisibility(View.VISIBLE);
            itemAppraisalPressionButton.setVisibility(View.GONE);
        }
        // The title carries the number/total counter plus a note that the sub-scores must add up
        // to 25.
        itemAppraisalPressionPressionTitileTextview.setText((position + 1) + "/" + list.size() + "\t" + list.get(position).getTitle()+"（以下各分项选填的分数合计必须25分）");
        adapter = new AppraisalPressionSmallAdapter(context, list.get(position).getQuestion());
        itemAppraisalPressionPressionRecyclerview.setAdapter(adapter);

        itemAppraisalPressionUpImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchListener.upPage(position);
            }
        });
        itemAppraisalPressionDownImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, scores 10, 5 and 10 give a sum of 25 and the string "10,5,10". A
                // group with no sub-questions sums to 0 and cannot pass.
                sum = 0;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.get(position).getQuestion().size(); i++) {
                    sum += list.get(position).getQuestion().get(i).getScore();
                    // 判断如果是最后一个，就不需要添加,
                    if (i == list.get(position).getQuestion().size() - 1) {
                        buffer.append(list.get(position).getQuestion().get(i).getScore());
                    } else {
                        buffer.append(list.get(position).getQuestion().get(i).getScore() + ",");
                    }
                }
                // The sum is stored even when it fails, but the scores only when it is exactly 25,
                // so a failed tap keeps the last accepted string.
                list.get(position).setSum(sum);
                if (sum != 25) {
                    ToastUtils.showToast(context, "总和必须为25分");
                } else {
                    list.get(position).setScores(buffer.toString());
                    onSwitchListener.downPage(position);
                }
            }
        });

        // Submit goes straight to the listener; the 25-point check runs only on the forward arrow.
        itemAppraisalPressionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchListener.submit();
            }
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Scores stay on the question objects, so a rebuilt page hands them to a new inner adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * A null argument is ignored, so the click handlers keep whatever listener was set before.
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        if (onSwitchListener != null) {
            this.onSwitchListener = onSwitchListener;
        }
    }

    public interface OnSwitchListener {
        void upPage(int position);

        void downPage(int position);

        void submit();
    }
}
