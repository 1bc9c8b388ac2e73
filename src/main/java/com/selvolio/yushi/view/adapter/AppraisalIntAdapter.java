/*
 * Builds each page of a paged questionnaire for a ViewPager from a list of AppraisalList items,
 * choosing by position between a four-option layout and a yes/no layout. The chosen option is
 * written straight into the list item as it changes, and read again whenever a page is rebuilt, so
 * the list doubles as the answer store and keeps answers after the pager destroys a page. Paging
 * and submission are not done here: the arrows and the last page's button call the
 * OnSwitchListener, which setOnSwitchListener must install before any of them is tapped. Moving
 * forward is allowed only once the current page has an answer.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.AppraisalList;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.List;

public class AppraisalIntAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so the answers the page listeners set land in the caller's
     * own objects; its size also drives getCount and the page counter.
     */
    private List<AppraisalList> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnSwitchListener receives a non-null value, and every arrow or submit
     * click dereferences it.
     */
    private OnSwitchListener onSwitchListener;

    public AppraisalIntAdapter(Context context, List<AppraisalList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a fresh view on each call and binds it from list.get(position). The listeners it
     * attaches capture this position. It adds the view to the pager and returns that same view as
     * the page key that isViewFromObject and destroyItem rely on.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;
        // Pages 25 to 32 are four-option questions; all others are yes/no
        if (position >= 24 && position <= 31) {
            // For example, position 24 takes this branch and shows as question 25. A list with
            // fewer than 25 items never reaches this layout.
            view = inflater.inflate(R.layout.item_appraisal_int, container, false);
            TextView itemAppraisalIntTitleTextview = view.findViewById(R.id.item_appraisal_int_title_textview);
            ImageView itemAppraisalIntTitleImgeview = view.findViewById(R.id.item_appraisal_int_title_imgeview);
            final RadioButton itemAppraisalIntARadiobutton = view.findViewById(R.id.item_appraisal_int_a_radiobutton);
            final RadioButton itemAppraisalIntBRadiobutton = view.findViewById(R.id.item_appraisal_int_b_radiobutton);
            final RadioButton itemAppraisalIntCRadiobutton = view.findViewById(R.id.item_appraisal_int_c_radiobutton);
            final RadioButton itemAppraisalIntDRadiobutton = view.findViewById(R.id.item_appraisal_int_d_radiobutton);
            LinearLayout itemAppraisalIntALayout = view.findViewById(R.id.item_appraisal_int_a_layout);
            LinearLayout itemAppraisalIntBLayout = view.findViewById(R.id.item_appraisal_int_b_layout);
            LinearLayout itemAppraisalIntCLayout = view.findViewById(R.id.item_appraisal_int_c_layout);
            LinearLayout itemAppraisalIntDLayout = view.findViewById(R.id.item_appraisal_int_d_layout);
            ImageView itemAppraisalIntAImageview = view.findViewById(R.id.item_appraisal_int_a_imageview);
            ImageView itemAppraisalIntBImageview = view.findViewById(R.id.item_appraisal_int_b_imageview);
            ImageView itemAppraisalIntCImageview = view.findViewById(R.id.item_appraisal_int_c_imageview);
            ImageView itemAppraisalIntDImageview = view.findViewById(R.id.item_appraisal_int_d_imageview);
            TextView itemAppraisalIntAAnswerTextview = view.findViewById(R.id.item_appraisal_int_a_answer_textview);
            TextView itemAppraisalIntBAnswerTextview = view.findViewById(R.id.item_appraisal_int_b_answer_textview);
            TextView itemAppraisalIntCAnswerTextview = view.findViewById(R.id.item_appraisal_int_c_answer_textview);
            TextView itemAppraisalIntDAnswerTextview = view.findViewById(R.id.item_appraisal_int_d_answer_textview);
            ImageView itemAppraisalIntUpTextview = view.findViewById(R.id.item_appraisal_int_up_textview);
            ImageView itemAppraisalIntDownTextview = view.findViewById(R.id.item_appraisal_int_down_textview);
            TextView itemAppraisalIntButton = view.findViewById(R.id.item_appraisal_int_button);

            // The heading reads number/total, a tab, then the title; position 24 in a 40-item list
            // gives "25/40" before the title. An empty title hides the whole heading, counter
            // included.
            if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                itemAppraisalIntTitleTextview.setText((position + 1) + "/" + list.size() + "\t" + list.get(position).getTitle());
            } else {
                itemAppraisalIntTitleTextview.setVisibility(View.GONE);
            }

            // The title image is loaded through GlideUtils only when the item has a non-empty
            // title image string; otherwise the view is removed from the layout.
            if (!TextUtils.isEmpty(list.get(position).getTitleImg())) {
                GlideUtils.loadImageView(context, list.get(position).getTitleImg(), itemAppraisalIntTitleImgeview);
            } else {
                itemAppraisalIntTitleImgeview.setVisibility(View.GONE);
            }

            // When isImg is 1, the answerA to answerD strings are given to Glide as image sources
            // and the text views are hidden. Any other value shows them as text and hides the
            // images.
            if (list.get(position).getIsImg() == 1) {
                itemAppraisalIntAAnswerTextview.setVisibility(View.GONE);
                itemAppraisalIntBAnswerTextview.setVisibility(View.GONE);
                itemAppraisalIntCAnswerTextview.setVisibility(View.GONE);
                itemAppraisalIntDAnswerTextview.setVisibility(View.GONE);
                GlideUtils.loadImageView(context, list.get(position).getAnswerA(), itemAppraisalIntAImageview);
                GlideUtils.loadImageView(context, list.get(position).getAnswerB(), itemAppraisalIntBImageview);
                GlideUtils.loadImageView(context, list.get(position).getAnswerC(), itemAppraisalIntCImageview);
                GlideUtils.loadImageView(context, list.get(position).getAnswerD(), itemAppraisalIntDImageview);
            } else {
                itemAppraisalIntAImageview.setVisibility(View.GONE);
                itemAppraisalIntBImageview.setVisibility(View.GONE);
                itemAppraisalIntCImageview.setVisibility(View.GONE);
                itemAppraisalIntDImageview.setVisibility(View.GONE);
                itemAppraisalIntAAnswerTextview.setText(list.get(position).getAnswerA());
                itemAppraisalIntBAnswerTextview.setText(list.get(position).getAnswerB());
                itemAppraisalIntCAnswerTextview.setText(list.get(position).getAnswerC());
                itemAppraisalIntDAnswerTextview.setText(list.get(position).getAnswerD());
            }

            // The up arrow is hidden on the first page, where there is no earlier page to return
            // to.
            if (position == 0) {
                itemAppraisalIntUpTextview.setVisibility(View.GONE);
            } else {
                itemAppraisalIntUpTextview.setVisibility(View.VISIBLE);
            }

            // Only the last page swaps the down arrow for the submit button, so a one-item list
            // shows no arrows and only the button.
            if (position == list.size() - 1) {
                itemAppraisalIntDownTextview.setVisibility(View.GONE);
                itemAppraisalIntButton.setVisibility(View.VISIBLE);
            } else {
                itemAppraisalIntDownTextview.setVisibility(View.VISIBLE);
                itemAppraisalIntButton.setVisibility(View.GONE);
            }

            // The stored option letter is restored before the listeners are attached.
            String answer = list.get(position).getAnswer();
            // A null or unrecognised answer leaves all four buttons unchecked. Because no listener
            // is attached yet, these setChecked calls do not call setAnswer or clear the other
            // buttons.
            itemAppraisalIntARadiobutton.setChecked("A".equals(answer));
            itemAppraisalIntBRadiobutton.setChecked("B".equals(answer));
            itemAppraisalIntCRadiobutton.setChecked("C".equals(answer));
            itemAppraisalIntDRadiobutton.setChecked("D".equals(answer));

            // Each listener records its letter and unchecks the other three itself, so at most one
            // stays checked. Those setChecked(false) calls reach the other listeners with b false,
            // which do nothing, so the calls do not loop.
            itemAppraisalIntARadiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("A");
                        itemAppraisalIntBRadiobutton.setChecked(false);
                        itemAppraisalIntCRadiobutton.setChecked(false);
                        itemAppraisalIntDRadiobutton.setChecked(false);
                    }
                }
            });
            itemAppraisalIntBRadiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("B");
                        itemAppraisalIntARadiobutton.setChecked(false);
                        itemAppraisalIntCRadiobutton.setChecked(false);
                        itemAppraisalIntDRadiobutton.setChecked(false);
                    }
                }
            });
            itemAppraisalIntCRadiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("C");
                        itemAppraisalIntBRadiobutton.setChecked(false);
                        itemAppraisalIntARadiobutton.setChecked(false);
                        itemAppraisalIntDRadiobutton.setChecked(false);
                    }
                }
            });
            itemAppraisalIntDRadiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("D");
                        itemAppraisalIntBRadiobutton.setChecked(false);
                        itemAppraisalIntCRadiobutton.setChecked(false);
                        itemAppraisalIntARadiobutton.setChecked(false);
                    }
                }
            });
            // Going back is not gated on the page being answered.
            itemAppraisalIntUpTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwitchListener.upPage(position);
                }
            });
            // Forward is allowed only when one of the four buttons is checked; otherwise a toast
            // appears and the pager stays on this page.
            itemAppraisalIntDownTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemAppraisalIntARadiobutton.isChecked() || itemAppraisalIntBRadiobutton.isChecked() || itemAppraisalIntCRadiobutton.isChecked() || itemAppraisalIntDRadiobutton.isChecked()) {
                        onSwitchListener.downPage(position);
                    } else {
                        ToastUtils.showToast(context, "请先做题");
                    }
                }
            });
            // Submission is handed to the listener; this adapter only collects answers into the
            // list.
            itemAppraisalIntButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwitchListener.submit();
                }
            });

        } else {
            // On a yes/no page the answer is stored as "1" for yes and "0" for no.
            view = inflater.inflate(R.layout.item_appraisal_detail, container, false);
            TextView itemAppraisalDetailTitleTextview = view.findViewById(R.id.item_appraisal_detail_title_textview);
            final RadioButton itemAppraisalYesRadioButton = view.findViewById(R.id.item_appraisal_yes_radiobutton);
            final RadioButton itemAppraisalNoRadioButton = view.findViewById(R.id.item_appraisal_no_radiobutton);
            ImageView itemAppraisalDetailUpTextview = view.findViewById(R.id.item_appraisal_detail_up_textview);
            ImageView itemAppraisalDetailDownTextview = view.findViewById(R.id.item_appraisal_detail_down_textview);
            TextView itemAppraisalDetailButton = view.findViewById(R.id.item_appraisal_detail_button);

            // A non-empty answer other than "1" or "0" matches neither branch and leaves both
            // buttons as the layout inflated them.
            if (!TextUtils.isEmpty(list.get(position).getAnswer())) {
                if (list.get(position).getAnswer().equals("1")) {
                    itemAppraisalYesRadioButton.setChecked(true);
                    itemAppraisalNoRadioButton.setChecked(false);
                } else if (list.get(position).getAnswer().equals("0")) {
                    itemAppraisalYesRadioButton.setChecked(false);
                    itemAppraisalNoRadioButton.setChecked(true);
                }
            } else {
                itemAppraisalYesRadioButton.setChecked(false);
                itemAppraisalNoRadioButton.setChecked(false);
            }
            // Unlike the four-option page, the counter is always shown here, and the question text
            // comes from getContext rather than getTitle.
            itemAppraisalDetailTitleTextview.setText((position + 1) + "/" + list.size() + "\t" + list.get(position).getContext());

            if (position == 0) {
                itemAppraisalDetailUpTextview.setVisibility(View.GONE);
            } else {
                itemAppraisalDetailUpTextview.setVisibility(View.VISIBLE);
            }

            if (position == list.size() - 1) {
                itemAppraisalDetailDownTextview.setVisibility(View.GONE);
                itemAppraisalDetailButton.setVisibility(View.VISIBLE);
            } else {
                itemAppraisalDetailDownTextview.setVisibility(View.VISIBLE);
                itemAppraisalDetailButton.setVisibility(View.GONE);
            }

            // Unlike the four-option listeners, these two only record the answer and do not
            // uncheck the other button.
            itemAppraisalYesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("1");
                    }
                }
            });
            itemAppraisalNoRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setAnswer("0");
                    }
                }
            });

            itemAppraisalDetailUpTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwitchListener.upPage(position);
                }
            });
            // Same gate as the four-option page: one of the two buttons must be checked before
            // downPage is called.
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
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * One page per list item.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * True only when the object is the view that instantiateItem returned for that page.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Only the view is discarded. The answer stays in the list item, so a rebuilt page restores
     * it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * A null argument is ignored and leaves any earlier listener in place.
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        if (onSwitchListener != null) {
            this.onSwitchListener = onSwitchListener;
        }
    }

    /**
     * upPage and downPage receive the position of the page whose arrow was tapped, not a target
     * page. submit is called only from the last page's button.
     */
    public interface OnSwitchListener {
        void upPage(int position);

        void downPage(int position);

        void submit();
    }

}
