package com.ihidea.multilinechooselib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the MultiLineChooseLayout library, written for this project: labels laid out in wrapping lines, one of them chosen at a time.
 */
public class MultiLineChooseLayout extends ViewGroup {
    private final int spacing;
    private onItemClickListener listener;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(final String[] list) {
        removeAllViews();
        for (int i = 0; i < list.length; i++) {
            final int index = i;
            TextView label = new TextView(getContext());
            label.setText(list[i]);
            label.setPadding(2 * spacing, spacing, 2 * spacing, spacing);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexItemSelected(index);
                    if (listener != null) {
                        listener.onItemClick(index, list[index]);
                    }
                }
            });
            addView(label);
        }
        setIndexItemSelected(-1);
    }

    public void setIndexItemSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == index);
            label.setTextColor(i == index ? Color.WHITE : Color.DKGRAY);
            label.setBackgroundColor(i == index ? 0xFF5FB655 : 0xFFEEEEEE);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface onItemClickListener {
        void onItemClick(int index, String text);
    }
}
