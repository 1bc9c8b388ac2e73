/*
 * Binds CollectCourseActivity's five annotated views by id and wires the clear button to
 * onViewClicked, which takes no arguments. Only that button gets a listener, so it is the one view
 * kept in a field for unbind to detach.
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

public class CollectCourseActivity_ViewBinding<T extends CollectCourseActivity> implements Unbinder {
  protected T target;

  private View rightTextViewView;

  @UiThread
  public CollectCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the layout lacks the id or the view
    // has a different type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler has no parameter.
        target.onViewClicked();
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_history_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.rightTextView = null;
    target.noDataTextView = null;

    // Removing the listener breaks the button's reference back to the activity.
    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;

    this.target = null;
  }
}
