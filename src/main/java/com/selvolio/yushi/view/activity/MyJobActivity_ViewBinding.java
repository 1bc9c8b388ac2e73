/*
 * Fills MyJobActivity's four bound view fields from a root view on construction and nulls them on
 * unbind; no listeners are attached. Each lookup fails at once if its id is absent or holds
 * another view type, and a second unbind throws because target is already null.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyJobActivity_ViewBinding<T extends MyJobActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // The indicator and pager ids come from the announcement layout, which is the layout
    // MyJobActivity inflates.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_announcement_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_announcement_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
