/*
 * Displays a list of images in a pager opened at a chosen page. initView reads the "images" list
 * and the "position" index from the launching intent. initData depends on both and builds the
 * adapter, the page indicator and the starting page.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.view.adapter.LargerImageAdapter;
import com.selvolio.yushi.view.widget.ViewPagerIndicator;

import java.util.ArrayList;

public class LargerImageActivity extends BaseActivity{

    @BindView(R.id.activity_larger_image_viewpager)
    ViewPager viewPager;
    @BindView(R.id.activity_larger_image_indicator_layout)
    LinearLayout indicatorLayout;

    private ArrayList<String> images;
    private int position;
    private LargerImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_larger_image);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * images must be non-null here, so initView has to run first and the intent must carry the
     * "images" extra.
     */
    private void initData() {
        adapter = new LargerImageAdapter(this, images);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPagerIndicator(this, viewPager, indicatorLayout, images.size()));
        viewPager.setCurrentItem(position);
        // Only a list of exactly one image hides the indicator; with three images it stays
        // visible, and it also stays visible for an empty list.
        if (images.size() == 1) {
            indicatorLayout.setVisibility(View.GONE);
        }else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        images = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
    }
}
