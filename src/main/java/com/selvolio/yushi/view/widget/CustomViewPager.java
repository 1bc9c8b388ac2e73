/*
 * Sizes a ViewPager to one page at a time. Pages register their views by position, and resetHeight
 * picks which registered page counts. onMeasure then measures that view with unbounded height and
 * forces the pager to exactly that height.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页变化的 ViewPager：各页用 setObjectForPosition 登记自己的 View，resetHeight 换成该页的高度。
 */
public class CustomViewPager extends ViewPager {
    /**
     * Maps a position to its page view; a later registration for the same position replaces the
     * earlier one.
     */
    private Map<Integer, View> childrenViews = new HashMap<>();
    private int current;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = childrenViews.get(current);
        if (child != null) {
            // Example: a registered page 300 px tall makes the pager measure exactly 300 px. With
            // no view at current, the parent's height spec is used unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        // Only a change to a registered position asks for a new layout; an unknown position keeps
        // the old height.
        if (this.current != current && childrenViews.containsKey(current)) {
            this.current = current;
            requestLayout();
        }
    }

    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
    }
}
