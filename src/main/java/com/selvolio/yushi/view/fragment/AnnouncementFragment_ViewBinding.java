/*
 * Binds AnnouncementFragment's view fields to views found by id in the given root, and routes taps
 * on the own-entry layout to the fragment's onViewClicked method. unbind reverses this: it nulls
 * each field, removes the click listener and drops the target. A second call to unbind throws
 * IllegalStateException.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class AnnouncementFragment_ViewBinding<T extends AnnouncementFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable layout so unbind can remove its listener after the fragment field has been
   * cleared.
   */
  private View view2131690058;

  @UiThread
  public AnnouncementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.fragment_announcement_num_textview, "field 'numTextView'", TextView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.fragment_announcement_head_imageview, "field 'headImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_announcement_name_textview, "field 'nameTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.fragment_announcement_value_textview, "field 'valueTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_announcement_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_announcement_oneself_layout, "field 'oneselfLayout' and method 'onViewClicked'");
    target.oneselfLayout = Utils.castView(view, R.id.fragment_announcement_oneself_layout, "field 'oneselfLayout'", RelativeLayout.class);
    view2131690058 = view;
    // The debouncing listener drops a tap that follows another too quickly, so a quick double tap
    // opens one detail screen.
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
    // target is null only after an earlier unbind, so a repeat call fails instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numTextView = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.valueTextView = null;
    target.recyclerView = null;
    target.oneselfLayout = null;

    view2131690058.setOnClickListener(null);
    view2131690058 = null;

    this.target = null;
  }
}
