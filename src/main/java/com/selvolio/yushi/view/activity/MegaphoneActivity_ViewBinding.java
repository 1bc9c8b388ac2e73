/*
 * Wires a MegaphoneActivity's title bar, list, text view and linear layout to views found by id
 * under a given root view, and clears them again. The constructor stores each view straight into
 * the activity's fields, so the layout must already be in place when it runs. unbind nulls those
 * fields and then drops the target, and a second unbind throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MegaphoneActivity_ViewBinding<T extends MegaphoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null value as a repeated call.
   */
  protected T target;

  @UiThread
  public MegaphoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_megaphone_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.activity_megaphone_textview, "field 'textView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_megaphone_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.textView = null;
    target.layout = null;

    this.target = null;
  }
}
