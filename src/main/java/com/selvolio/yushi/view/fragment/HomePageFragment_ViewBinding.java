/*
 * Binds HomePageFragment's 22 view fields from a root view and attaches click listeners to nine of
 * them. Each of the nine forwards the clicked view to the one onViewClicked(View) method, so the
 * fragment tells them apart by that view. The constructor looks up, casts and stores each view.
 * unbind nulls every field, detaches each listener and then clears target, so it works only once.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
    protected T target;

    /**
     * Each view… field keeps one clickable view so unbind can detach its listener; this one holds
     * the search title-bar text.
     */
    private View view2131690522;

    /**
     * The message icon in the search title bar.
     */
    private View view2131690524;

    /**
     * The announcement "more" text.
     */
    private View view2131690397;

    /**
     * The day announcement image.
     */
    private View view2131690398;

    /**
     * The week announcement image.
     */
    private View view2131690400;

    /**
     * The month announcement image.
     */
    private View view2131690402;

    /**
     * fragmentHomeMoreTextview.
     */
    private View view2131690103;

    /**
     * The mentality "more" text (moreText).
     */
    private View view2131690464;

    /**
     * The banner image.
     */
    private View view2131690101;

    @UiThread
    public HomePageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views without listeners are only looked up and cast; a missing id or wrong type fails
        // here with the quoted field name.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewpager, "field 'viewpager'", ViewPager.class);
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_news_recyclerview, "field 'newsRecyclerView'", RecyclerView.class);
        // searchTextView is bound as a TextView, and its click goes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.view_search_title_bar_edittext, "field 'searchTextView' and method 'onViewClicked'");
        target.searchTextView = Utils.castView(view, R.id.view_search_title_bar_edittext, "field 'searchTextView'", TextView.class);
        view2131690522 = view;
        // Every listener in this constructor passes p0, the clicked view, to the same
        // onViewClicked, so one handler serves all nine views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_search_title_bar_message_imageview, "field 'messageImageView' and method 'onViewClicked'");
        target.messageImageView = Utils.castView(view, R.id.view_search_title_bar_message_imageview, "field 'messageImageView'", ImageView.class);
        view2131690524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // numTextView has no listener; it is only bound for the fragment to update.
        target.numTextView = Utils.findRequiredViewAsType(source, R.id.view_search_title_bar_message_num_textview, "field 'numTextView'", TextView.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_more_layout, "field 'moreLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_announcement_more_textview, "field 'announcementMoreTextView' and method 'onViewClicked'");
        target.announcementMoreTextView = Utils.castView(view, R.id.view_announcement_more_textview, "field 'announcementMoreTextView'", TextView.class);
        view2131690397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_announcement_day_imageview, "field 'dayImageView' and method 'onViewClicked'");
        // Bound as CircleImageView, so the layout's view must be of that type or the cast fails.
        target.dayImageView = Utils.castView(view, R.id.view_announcement_day_imageview, "field 'dayImageView'", CircleImageView.class);
        view2131690398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dayNameTextView = Utils.findRequiredViewAsType(source, R.id.view_announcement_day_name_textview, "field 'dayNameTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_announcement_week_imageview, "field 'weekImageView' and method 'onViewClicked'");
        target.weekImageView = Utils.castView(view, R.id.view_announcement_week_imageview, "field 'weekImageView'", CircleImageView.class);
        view2131690400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weekNameTextView = Utils.findRequiredViewAsType(source, R.id.view_announcement_week_name_textview, "field 'weekNameTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_announcement_month_imageview, "field 'monthImageView' and method 'onViewClicked'");
        target.monthImageView = Utils.castView(view, R.id.view_announcement_month_imageview, "field 'monthImageView'", CircleImageView.class);
        view2131690402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.monthNameTextView = Utils.findRequiredViewAsType(source, R.id.view_announcement_month_name_textview, "field 'monthNameTextView'", TextView.class);
        // fragmentHomeMoreTextview is both a field and a click source; its listener is kept in
        // view2131690103.
        view = Utils.findRequiredView(source, R.id.fragment_home_more_textview, "field 'fragmentHomeMoreTextview' and method 'onViewClicked'");
        target.fragmentHomeMoreTextview = Utils.castView(view, R.id.fragment_home_more_textview, "field 'fragmentHomeMoreTextview'", TextView.class);
        view2131690103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.announcementLayout = Utils.findRequiredViewAsType(source, R.id.view_announcement_layout, "field 'announcementLayout'", LinearLayout.class);
        target.mentalityRecycleView = Utils.findRequiredViewAsType(source, R.id.mentality_recycleView, "field 'mentalityRecycleView'", RecyclerView.class);
        // moreText sits under the mentality section id and shares the common click handler.
        view = Utils.findRequiredView(source, R.id.view_mentality_more_textview, "field 'moreText' and method 'onViewClicked'");
        target.moreText = Utils.castView(view, R.id.view_mentality_more_textview, "field 'moreText'", TextView.class);
        view2131690464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner image is clickable, and its listener is kept in view2131690101.
        view = Utils.findRequiredView(source, R.id.fragment_home_banner_imageview, "field 'bannerImageView' and method 'onViewClicked'");
        target.bannerImageView = Utils.castView(view, R.id.fragment_home_banner_imageview, "field 'bannerImageView'", ImageView.class);
        view2131690101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // refreshLayout is bound as a SmartRefreshLayout, so the layout must use that class for
        // this id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The last lookup; it binds the title-bar logo without a listener.
        target.viewSearchTitleBarLogoImageview = Utils.findRequiredViewAsType(source, R.id.view_search_title_bar_logo_imageview, "field 'viewSearchTitleBarLogoImageview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the fragment holding no views after its view is destroyed.
        target.viewpager = null;
        target.indicatorLayout = null;
        target.recyclerView = null;
        target.newsRecyclerView = null;
        target.searchTextView = null;
        target.messageImageView = null;
        target.numTextView = null;
        target.moreLayout = null;
        target.announcementMoreTextView = null;
        target.dayImageView = null;
        target.dayNameTextView = null;
        target.weekImageView = null;
        target.weekNameTextView = null;
        target.monthImageView = null;
        target.monthNameTextView = null;
        target.fragmentHomeMoreTextview = null;
        target.announcementLayout = null;
        target.mentalityRecycleView = null;
        target.moreText = null;
        target.bannerImageView = null;
        target.refreshLayout = null;
        target.viewSearchTitleBarLogoImageview = null;

        // Each listener is removed before its field is nulled, in the same order the constructor
        // attached them; this drops the views' references to target.
        view2131690522.setOnClickListener(null);
        view2131690522 = null;
        view2131690524.setOnClickListener(null);
        view2131690524 = null;
        view2131690397.setOnClickListener(null);
        view2131690397 = null;
        view2131690398.setOnClickListener(null);
        view2131690398 = null;
        view2131690400.setOnClickListener(null);
        view2131690400 = null;
        view2131690402.setOnClickListener(null);
        view2131690402 = null;
        view2131690103.setOnClickListener(null);
        view2131690103 = null;
        view2131690464.setOnClickListener(null);
        view2131690464 = null;
        view2131690101.setOnClickListener(null);
        view2131690101 = null;

        // Clearing target last arms the already-cleared check above.
        this.target = null;
    }
}
