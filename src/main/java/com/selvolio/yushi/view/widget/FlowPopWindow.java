/*
 * Builds a full-screen filter popup from a list of FiltrateBean groups. Each group gets its title
 * and its options laid out four to a row, and tapping an option flips the selected flag on the
 * bean itself. Because selection lives in the beans, showGroups can rebuild every view from them
 * at any time, which the reset button does after clearing every flag. Confirm calls the listener,
 * if one is set, and then dismisses; a tap on the outside view only dismisses.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.FiltrateBean;

import java.util.List;

/**
 * 筛选弹窗：每组一个标题和一排排可多选的选项，重置清空选择，确定回调后关闭。
 */
public class FlowPopWindow extends PopupWindow {
    /**
     * Options per row, and also the count that the last row is padded up to.
     */
    private static final int COLUMNS = 4;
    private Context context;
    private List<FiltrateBean> dictList;
    private LinearLayout groupLayout;
    private OnConfirmClickListener onConfirmClickListener;

    public FlowPopWindow(Context context, List<FiltrateBean> dictList) {
        this.context = context;
        this.dictList = dictList;
        View view = LayoutInflater.from(context).inflate(R.layout.view_flow_pop_window, null);
        groupLayout = view.findViewById(R.id.view_flow_pop_window_layout);
        TextView resetTextView = view.findViewById(R.id.view_flow_pop_window_reset_textview);
        TextView confirmTextView = view.findViewById(R.id.view_flow_pop_window_confirm_textview);
        View outsideView = view.findViewById(R.id.view_flow_pop_window_outside_view);
        resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flags in the caller's beans, so the cleared state stays after the
                // popup closes; the views are then rebuilt to show it.
                for (FiltrateBean fb : FlowPopWindow.this.dictList) {
                    for (FiltrateBean.Children children : fb.getChildren()) {
                        children.setSelected(false);
                    }
                }
                showGroups();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before dismiss, while the beans still hold the
                // chosen options.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                dismiss();
            }
        });
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showGroups();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with outside touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void showGroups() {
        // Clears the old rows first, so repeated calls never stack copies of the groups.
        groupLayout.removeAllViews();
        // 5 dp in pixels (e.g. 10 px at density 2), used for both the margins and the padding of
        // each option.
        int margin = (int) (5 * context.getResources().getDisplayMetrics().density);
        for (FiltrateBean fb : dictList) {
            View groupView = LayoutInflater.from(context).inflate(R.layout.item_flow_pop_window, groupLayout, false);
            TextView titleTextView = groupView.findViewById(R.id.item_flow_pop_window_title_textview);
            LinearLayout childLayout = groupView.findViewById(R.id.item_flow_pop_window_layout);
            titleTextView.setText(fb.getTypeName());
            LinearLayout row = null;
            List<FiltrateBean.Children> childrenList = fb.getChildren();
            for (int i = 0; i < childrenList.size(); i++) {
                // Every fourth option opens a new row: for six options, indices 0 and 4 start
                // rows, giving rows of four and two.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(context);
                    childLayout.addView(row);
                }
                final FiltrateBean.Children children = childrenList.get(i);
                final TextView textView = new TextView(context);
                // Width 0 with weight 1 splits each row into equal cells.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(margin, margin, margin, margin);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(margin, margin, margin, margin);
                textView.setSingleLine();
                textView.setTextSize(13);
                textView.setText(children.getValue());
                showSelected(textView, children.isSelected());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the bean and restyles only this view; nothing else is rebuilt.
                        children.setSelected(!children.isSelected());
                        showSelected(textView, children.isSelected());
                    }
                });
                row.addView(textView);
            }
            // Pads the last row with empty weighted views so its options keep the width of a full
            // row; with six options, two spacers follow. A group with no options has no row and
            // gets no spacers.
            while (row != null && row.getChildCount() < COLUMNS) {
                View space = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1);
                params.setMargins(margin, margin, margin, margin);
                row.addView(space, params);
            }
            groupLayout.addView(groupView);
        }
    }

    /**
     * The style comes from the flag alone: white text on the primary colour when selected, dark
     * grey on light grey otherwise.
     */
    private void showSelected(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        textView.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor("#F2F2F2"));
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
