/*
 * Connects the activity's four view fields to views found by id in source, failing if any id is
 * missing or has the wrong view type, and clears them again in unbind.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.NoScrollHorizontalViewPager;

public class AppraisalIntActivity_ViewBinding<T extends AppraisalIntActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppraisalIntActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_detail_viewpager, "field 'viewPager'", NoScrollHorizontalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.viewPager = null;

    this.target = null;
  }
}
