/*
 * Shows a screen with one tab and one page for each entry of texts: a MagicIndicator tab strip on
 * top and a ViewPager below, kept in step by ViewPagerHelper. onCreate inflates the layout shared
 * with the announcement screen and binds the views. It then sets the title and back button, builds
 * the tab strip, and last gives the pager its adapter. The texts array is the shared source: the
 * navigator adapter counts and labels tabs from it, and JobTabPageAdapter receives the same array
 * for the pages.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.view.adapter.JobTabPageAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyJobActivity extends BaseActivity {

    /**
     * Tab labels in display order; index 0 is the first tab and the first page.
     */
    private String[] texts = {"课堂作业", "课后作业"};

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.activity_announcement_viewpager)
    ViewPager viewPager;
    @BindView(R.id.activity_announcement_indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    private JobTabPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // Binding must come before initView and initViewPager, which use the bound fields
        // directly.
        ButterKnife.bind(this);
        initView();
        initViewPager();
        initData();
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll,
        // which fits a fixed count of two.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards the tab count against a null array; with the two labels it returns 2.
                return texts == null ? 0 : texts.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                // Normal and selected colours use the same resource, so the tab text keeps one
                // colour and only the line indicator marks the selected tab.
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(texts[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (40) rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_5fb655));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links the strip to the pager's scroll and page-change events so the line follows swipes
        // as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initData() {
        // The support fragment manager is passed so the adapter can host the pages, together with
        // the same texts array used for the tabs.
        adapter = new JobTabPageAdapter(getSupportFragmentManager(), texts);
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        titleTextView.setText(R.string.my_job_text);
        setImageView(backImageView);
    }
}
