/*
 * Binds the detail screen's seventeen fields by id and sends clicks on four views to the
 * activity's single onViewClicked. The fields include a video player, a seek bar, a progress bar,
 * a tab indicator and a custom view pager. Three of the clicked views are also activity fields;
 * the share view is held only by this binding. unbind reverses the constructor: it nulls the
 * activity's fields, then detaches and forgets each view that got a listener, and a second call
 * throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CareerDetailActivity_ViewBinding<T extends CareerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields each hold one view that got a click listener, so unbind can remove it later.
   */
  private View view2131689670;

  private View view2131690598;

  private View view2131689678;

  private View view2131689674;

  @UiThread
  public CareerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // The player must be of the library's standard player class; any other class in the layout
    // makes this lookup throw.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_videoview, "field 'videoView'", JZVideoPlayerStandard.class);
    target.detailTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_title_textview, "field 'detailTitleTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_num_textview, "field 'numTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_price_textview, "field 'priceTextView'", TextView.class);
    // The right title-bar image is both a field and a click source, so its description names both.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    view2131690598 = view;
    // Every listener here forwards to the same onViewClicked, so the activity has to switch on the
    // view's id to tell the four apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_intro_textview, "field 'introTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_logo_imageview, "field 'logoImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_career_detail_start_imageview, "field 'startImageView' and method 'onViewClicked'");
    target.startImageView = Utils.castView(view, R.id.activity_career_detail_start_imageview, "field 'startImageView'", ImageView.class);
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_seekbar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.activity_career_detail_buy_textview, "field 'buyTextview' and method 'onViewClicked'");
    target.buyTextview = Utils.castView(view, R.id.activity_career_detail_buy_textview, "field 'buyTextview'", TextView.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_progressbar, "field 'progressBar'", ProgressBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_career_detail_viewpager, "field 'viewPager'", CustomViewPager.class);
    // The share view has only a method binding: it gets a listener but is never written into the
    // activity, so its description names just the method and unbind has no activity field to clear
    // for it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read and nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.videoView = null;
    target.detailTitleTextView = null;
    target.numTextView = null;
    target.priceTextView = null;
    target.rightImageView = null;
    target.introTextView = null;
    target.logoImageView = null;
    target.startImageView = null;
    target.logoLayout = null;
    target.videoLayout = null;
    target.seekBar = null;
    target.buyTextview = null;
    target.progressBar = null;
    target.indicator = null;
    target.viewPager = null;

    // The listeners come off after the fields are cleared; each one captured target, so this drops
    // the reference every clicked view held to the activity through its listener.
    view2131690598.setOnClickListener(null);
    view2131690598 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
  }
}
