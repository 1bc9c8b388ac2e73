/*
 * Pages through a yes/no questionnaire, one question per page, writing each answer back into the
 * shared QuestionList objects. Each page shows "n/total" and the question, with the radio buttons
 * preset from the stored yes value: 1 checks yes, 0 checks no, anything else leaves both clear.
 * The up arrow is hidden on the first page, and on the last page the down arrow is replaced by a
 * submit button. Up, down and submit all go to an OnSwitchListener, which the host must set before
 * any tap. Moving forward requires an answer on the current page.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.QuestionList;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.List;

public class AppraisalDetailAdapter extends PagerAdapter {
    private Context context;
    private List<QuestionList> list;
    private LayoutInflater inflater;
    private OnSwitchListener onSwitchListener;
    /**
     * The list is kept by reference, so answers written here are the ones the host reads on
     * submit.
     */
    public AppraisalDetailAdapter(Context context, List<QuestionList> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_appraisal_detail,container,false);
        TextView titleTextView  = view.findViewById(R.id.item_appraisal_detail_title_textview);
        final RadioButton yesButton = view.findViewById(R.id.item_appraisal_yes_radiobutton);
        final RadioButton noButton = view.findViewById(R.id.item_appraisal_no_radiobutton);
        ImageView upTextView = view.findViewById(R.id.item_appraisal_detail_up_textview);
        ImageView downTextView = view.findViewById(R.id.item_appraisal_detail_down_textview);
        TextView button = view.findViewById(R.id.item_appraisal_detail_button);
        if(position == 0){
            upTextView.setVisibility(View.GONE);
        }else{
            upTextView.setVisibility(View.VISIBLE);
        }
        // With a single question, both arrows are hidden and only submit shows.
        if(position == list.size()-1){
            downTextView.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }else {
            downTextView.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }
        // Buttons are preset before the listeners are attached, so these setChecked calls do not
        // write back into the list.
        if(list.get(position).getYes() == 1){
            yesButton.setChecked(true);
            noButton.setChecked(false);
        }else if(list.get(position).getYes() == 0){
            yesButton.setChecked(false);
            noButton.setChecked(true);
        }else{
            yesButton.setChecked(false);
            noButton.setChecked(false);
        }
        // Example: position 2 of 10 questions gives "3/10", a tab, then the question text.
        titleTextView.setText((position+1)+"/"+list.size()+"\t"+list.get(position).getContext());
        yesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a button becoming checked records a value; becoming unchecked writes
                // nothing, so the stored value follows the latest checked button.
                if(isChecked){
                    list.get(position).setYes(1);
                }
            }
        });
        noButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    list.get(position).setYes(0);
                }
            }
        });
        upTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchListener.upPage(position);
            }
        });
        downTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward needs either button checked, or a toast asks the user to answer
                // first; going back has no such check.
                if(noButton.isChecked() ||  yesButton.isChecked()) {
                    onSwitchListener.downPage(position);
                }else{
                    ToastUtils.showToast(context, "请先做题");
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchListener.submit();
            }
        });
        ((ViewPager)container).addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned from instantiateItem.
        return view.equals(object);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (onSwitchListener != null) {
            this.onSwitchListener = onSwitchListener;
        }
    }

    /**
     * upPage and downPage receive the position of the page that was tapped; the host decides which
     * page to show next.
     */
    public interface OnSwitchListener {
        void upPage(int position);
        void downPage(int position);
        void submit();
    }
}
