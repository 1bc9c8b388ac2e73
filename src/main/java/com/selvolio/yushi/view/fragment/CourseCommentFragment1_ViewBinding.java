// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views into the target. Clicks on the comment text view and on the "more" text view
 * both go to the same target.onViewClicked, which must tell them apart by the clicked view's id.
 * unbind undoes both the fields and the listeners.
 */
public class CourseCommentFragment1_ViewBinding<T extends CourseCommentFragment1> implements Unbinder {
  protected T target;

  /**
   * Same view as target.commentTextView, kept so unbind can still remove its listener after that
   * field is nulled.
   */
  private View view2131231220;

  /**
   * Holds the "more" text view for the same reason.
   */
  private View view2131231222;

  @UiThread
  public CourseCommentFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the view untyped, so it can be stored for unbind and also cast into
    // the target field; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.fragment_course_comment_textview, "field 'commentTextView' and method 'onViewClicked'");
    target.commentTextView = Utils.castView(view, R.id.fragment_course_comment_textview, "field 'commentTextView'", TextView.class);
    view2131231220 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_comment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_course_comment_more_textview, "field 'moreTextView' and method 'onViewClicked'");
    target.moreTextView = Utils.castView(view, R.id.fragment_course_comment_more_textview, "field 'moreTextView'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.fragment_course_comment_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentTextView = null;
    target.recyclerView = null;
    target.moreTextView = null;
    target.noDataTextView = null;

    // Removing each listener drops the anonymous class that captured target, so these views stop
    // keeping the fragment reachable.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;

    this.target = null;
  }
}
