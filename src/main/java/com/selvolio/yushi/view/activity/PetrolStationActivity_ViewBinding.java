/*
 * Connects a PetrolStationActivity to its layout. The constructor finds each view by id in the
 * source view, assigns it to the matching activity field, and routes clicks on the search icon to
 * onViewClicked. unbind undoes this by clearing the fields and removing the listener.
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

public class PetrolStationActivity_ViewBinding<T extends PetrolStationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already released.
   */
  protected T target;

  private View rightImageViewClickView;

  @UiThread
  public PetrolStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, and the
    // error message names the field.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_petrol_station_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_petrol_station_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    rightImageViewClickView = view;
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
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.indicator = null;
    target.viewPager = null;
    target.rightImageView = null;

    rightImageViewClickView.setOnClickListener(null);
    rightImageViewClickView = null;

    this.target = null;
  }
}
