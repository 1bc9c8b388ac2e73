/*
 * Keeps a row of dots in step with a ViewPager's page. The constructor fills the layout with one
 * empty dot per page and draws them for the pager's current item. After that, the dots change only
 * when onPageSelected is called, as the pager does once this object is added as its page change
 * listener.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图圆点指示器：在给定布局里放 count 个圆点，翻页时点亮当前页的圆点。
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    private LinearLayout indicatorLayout;
    private int count;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout indicatorLayout, int count) {
        this.indicatorLayout = indicatorLayout;
        this.count = count;
        // Removes every other view, so the children match the dot indices that onPageSelected
        // reads.
        indicatorLayout.removeAllViews();
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's width on each side, so neighbouring dots are one dot apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            indicatorLayout.addView(dot);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // New drawables are made each time: the current page's dot is white, the others
            // half-transparent white. A position outside 0..count-1 leaves no dot white.
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
