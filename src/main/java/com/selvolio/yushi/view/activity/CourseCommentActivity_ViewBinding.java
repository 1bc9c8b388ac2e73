/*
 * Wires the comment screen's title bar, list and refresh layout into the activity's fields, and
 * routes taps on the back image to onViewClicked. unbind reverses this: it clears the fields,
 * removes the click listener and forbids a second call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class CourseCommentActivity_ViewBinding<T extends CourseCommentActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backView;

  @UiThread
  public CourseCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id, and the
    // same holds for each findRequired call below.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_course_comment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_comment_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
