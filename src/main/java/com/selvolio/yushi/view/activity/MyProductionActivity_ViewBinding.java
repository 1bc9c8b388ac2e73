/*
 * Fills MyProductionActivity's title bar, grid and no-data views from a root view on construction,
 * and nulls them on unbind. A missing id or another view type fails at construction, and calling
 * unbind a second time throws because target is already null. No listener is attached here, so the
 * activity wires item clicks itself.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MyProductionActivity_ViewBinding<T extends MyProductionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyProductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // The grid and the empty-state text are both bound so the activity can switch their visibility
    // after loading.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.noDataTextView = null;

    this.target = null;
  }
}
