/*
 * Connects MySchoolActivity's annotated fields to the views with matching ids in the given layout
 * and routes clicks on the add-school text to onViewClicked; unbind clears all of these again.
 * findRequiredView throws if an id is absent, and castView checks each view's type, so the layout
 * must contain all five views with the declared types.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MySchoolActivity_ViewBinding<T extends MySchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after
   * target.rightTextView has been set to null.
   */
  private View rightTextView;

  @UiThread
  public MySchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_title_textview, "field 'titleTextView'");
    target.titleTextView = Utils.castView(view, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_school_recyclerview, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.activity_my_school_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, which keeps a
    // double tap from starting the bind screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_school_no_data_textview, "field 'noDataTextView'");
    target.noDataTextView = Utils.castView(view, R.id.activity_my_school_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.rightTextView = null;
    target.noDataTextView = null;

    // Removes the listener so the view no longer holds the anonymous listener that references the
    // activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
