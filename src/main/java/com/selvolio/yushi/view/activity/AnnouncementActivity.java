/*
 * Shows a popularity ranking screen with three tabs (daily, weekly, monthly), where the tab strip
 * and the swiped pages move together, plus a title-bar link to the ranking rules. onCreate binds
 * the views and then runs three setup steps in order: the title bar, the tab navigator and its
 * link to the ViewPager, and finally the pager's fragment adapter. The same texts array is handed
 * to both the navigator, for its tab count and titles, and the pager adapter. Tapping the
 * right-hand title text opens AnnouncementRuleActivity.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.view.adapter.AnnouncementTabPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 人气榜单 Activity
 */
public class AnnouncementActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    /**
     * 标题
     */
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    /**
     * MagicIndicator
     */
    @BindView(R.id.activity_announcement_indicator)
    MagicIndicator indicator;
    /**
     * ViewPager
     */
    @BindView(R.id.activity_announcement_viewpager)
    ViewPager viewPager;
    /**
     * 右侧文字
     */
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    /**
     * Adapter
     */
    private AnnouncementTabPagerAdapter pagerAdapter;

    /**
     * MagicIndicator text array
     */
    private String[] texts = {"日榜", "周榜", "月榜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // Binding has to come after setContentView because it looks up views in the inflated
        // layout, and every init call below dereferences those bound fields.
        ButterKnife.bind(this);
        initView();
        initViewPager();
        // The adapter is attached last, after initViewPager has already linked the indicator to
        // the pager.
        initData();
    }

    /**
     * initData
     */
    private void initData() {
        // The pager adapter gets the same three titles the navigator shows, so the tabs and pages
        // share one source.
        pagerAdapter = new AnnouncementTabPagerAdapter(getSupportFragmentManager(), texts);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * initView
     */
    private void initView() {
        // The shared title bar's right text is made visible and labelled here; it is the entry
        // point to the rules screen through onViewClicked.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("人气榜规则");
        titleTextView.setText(R.string.people_announcement_text);
        setImageView(backImageView);
    }

    /**
     * initViewPager
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the navigator's full width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array gives zero tabs rather than an exception; otherwise there is one
                // tab per entry, three here.
                return texts == null ? 0 : texts.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so the title text does not change
                // on selection; only the underline indicator marks the current tab.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(texts[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index ties each title to its page, so tapping the second
                        // title, index 1, moves the pager to page 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 40, rather than
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_fb583c));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);

    }

    /**
     * rule
     */
    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        // Opens the rules screen on top of this one; this activity is not finished.
        Intent intent = new Intent(this,AnnouncementRuleActivity.class);
        startActivity(intent);
    }
}
