// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the image ViewPager and its indicator layout of a LargerImageActivity into its fields;
 * nothing here is clickable, so unbind only clears the two fields and the target.
 */
public class LargerImageActivity_ViewBinding<T extends LargerImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LargerImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, and a missing one makes binding throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_larger_image_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_larger_image_indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicatorLayout = null;

    this.target = null;
  }
}
