/*
 * Serves a ViewPager with one two-choice page per QuestionList item, each built from the same
 * yes/no layout with the buttons relabelled as options a and b. The picked option is stored in the
 * item as "a" or "b" and restored when a page is rebuilt, so the list holds the answers. The
 * arrows and the last page's submit button call the OnSwitchListener, which must be set before
 * they are tapped, and the forward arrow requires a choice first.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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

public class AppraisalMBTIAdapter extends PagerAdapter {

    /**
     * Shared by reference with the caller, which can read the recorded answers from it.
     */
    private List<QuestionList> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnSwitchListener is given a listener; the click handlers below dereference it.
     */
    private OnSwitchListener onSwitchListener;

    public AppraisalMBTIAdapter(Context context, List<QuestionList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every page uses one layout. Position only decides arrow visibility, the counter and which
     * item is bound.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;
        view = inflater.inflate(R.layout.item_appraisal_detail, container, false);
        TextView itemAppraisalDetailTitleTextview = view.findViewById(R.id.item_appraisal_detail_title_textview);
        final RadioButton itemAppraisalYesRadioButton = view.findViewById(R.id.item_appraisal_yes_radiobutton);
        final RadioButton itemAppraisalNoRadioButton = view.findViewById(R.id.item_appraisal_no_radiobutton);
        ImageView itemAppraisalDetailUpTextview = view.findViewById(R.id.item_appraisal_detail_up_textview);
        ImageView itemAppraisalDetailDownTextview = view.findViewById(R.id.item_appraisal_detail_down_textview);
        TextView itemAppraisalDetailButton = view.findViewById(R.id.item_appraisal_detail_button);

        if (position == 0) {
            itemAppraisalDetailUpTextview.setVisibility(View.GONE);
        } else {
            itemAppraisalDetailUpTextview.setVisibility(View.VISIBLE);
        }

        // On the last page the down arrow gives way to the submit button.
        if (position == list.size() - 1) {
            itemAppraisalDetailDownTextview.setVisibility(View.GONE);
            itemAppraisalDetailButton.setVisibility(View.VISIBLE);
        } else {
            itemAppraisalDetailDownTextview.setVisibility(View.VISIBLE);
            itemAppraisalDetailButton.setVisibility(View.GONE);
        }

        // The restore runs before any listener is attached, so it does not write the answer back.
        // Values other than "a" or "b" leave the buttons as inflated.
        if (!TextUtils.isEmpty(list.get(position).getAnswer())) {
            if (list.get(position).getAnswer().equals("a")) {
                itemAppraisalYesRadioButton.setChecked(true);
                itemAppraisalNoRadioButton.setChecked(false);
            } else if (list.get(position).getAnswer().equals("b")) {
                itemAppraisalYesRadioButton.setChecked(false);
                itemAppraisalNoRadioButton.setChecked(true);
            }
        } else {
            itemAppraisalYesRadioButton.setChecked(false);
            itemAppraisalNoRadioButton.setChecked(false);
        }
        // For example, position 0 in a 20-item list shows "1/20", a tab, then the title. The
        // buttons read "a、" and "b、" followed by the two option texts.
        itemAppraisalDetailTitleTextview.setText((position + 1) + "/" + list.size() + "\t" + list.get(position).getTitle());
        itemAppraisalYesRadioButton.setText("a、"+list.get(position).getSelectA());
        itemAppraisalNoRadioButton.setText("b、"+list.get(position).getSelectB());

        // Only a check records an answer and an uncheck is ignored, so the stored letter is that
        // of the button checked last.
        itemAppraisalYesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(position).setAnswer("a");
                }
            }
        });
        itemAppraisalNoRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(position).setAnswer("b");
                }
            }
        });

        itemAppraisalDetailUpTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchListener.upPage(position);
            }
        });
        // Forward requires one of the two buttons to be checked; otherwise a toast appears and the
        // page stays.
        itemAppraisalDetailDownTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemAppraisalNoRadioButton.isChecked() || itemAppraisalYesRadioButton.isChecked()) {
                    onSwitchListener.downPage(position);
                } else {
                    ToastUtils.showToast(context, "请先做题");
                }
            }
        });
        itemAppraisalDetailButton.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * A null argument is ignored, keeping any listener already set.
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        if (onSwitchListener != null) {
            this.onSwitchListener = onSwitchListener;
        }
    }

    /**
     * Positions passed are those of the page whose arrow was tapped; submit comes only from the
     * last page.
     */
    public interface OnSwitchListener {
        void upPage(int position);

        void downPage(int position);

        void submit();
    }

}
