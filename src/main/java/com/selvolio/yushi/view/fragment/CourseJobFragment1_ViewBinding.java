/*
 * Binds CourseJobFragment1's seven view fields from a root view and routes clicks on the homework
 * button to onViewClicked. unbind clears the fields and the listener, so it must run only once,
 * after the bindings.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class CourseJobFragment1_ViewBinding<T extends CourseJobFragment1> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view2131690093;

  @UiThread
  public CourseJobFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at bind time if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.jobTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_title_textview, "field 'jobTitleTextView'", TextView.class);
    target.jobTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_title_recyclerview, "field 'jobTitleRecyclerView'", RecyclerView.class);
    target.jobContentTextView = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_content_textview, "field 'jobContentTextView'", TextView.class);
    target.jobRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_recyclerview, "field 'jobRecyclerView'", RecyclerView.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_layout, "field 'jobLayout'", LinearLayout.class);
    target.jobNoDataTextView = Utils.findRequiredViewAsType(source, R.id.fragment_course_job_no_data_textview, "field 'jobNoDataTextView'", TextView.class);
    // Found once as a View because the same view both fills jobButton and gets the listener.
    view = Utils.findRequiredView(source, R.id.fragment_course_job_button, "field 'jobButton' and method 'onViewClicked'");
    target.jobButton = Utils.castView(view, R.id.fragment_course_job_button, "field 'jobButton'", Button.class);
    view2131690093 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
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
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jobTitleTextView = null;
    target.jobTitleRecyclerView = null;
    target.jobContentTextView = null;
    target.jobRecyclerView = null;
    target.jobLayout = null;
    target.jobNoDataTextView = null;
    target.jobButton = null;

    // Removing the listener drops the button's reference to target.
    view2131690093.setOnClickListener(null);
    view2131690093 = null;

    this.target = null;
  }
}
