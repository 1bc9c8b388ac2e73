/*
 * Fills AnnouncementActivity's annotated view fields from the given root view, sends taps on the
 * right-hand title text to onViewClicked, and undoes both in unbind. Each lookup fails if its id
 * is missing from the layout or has the wrong type. The clickable view is kept in a field so
 * unbind can detach its listener. unbind works only once, because it nulls target before doing
 * anything else.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnnouncementActivity_ViewBinding<T extends AnnouncementActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rules text view after binding so unbind can remove its click listener.
   */
  private View view2131690597;

  @UiThread
  public AnnouncementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_announcement_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_announcement_viewpager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the rightTextView field and the click binding; the cast below checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has moved on,
    // so one burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.indicator = null;
    target.viewPager = null;
    target.rightTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the released activity.
    view2131690597.setOnClickListener(null);
    view2131690597 = null;
  }
}
