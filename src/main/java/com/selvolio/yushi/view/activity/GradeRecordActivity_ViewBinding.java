/*
 * Attaches GradeRecordActivity's six view fields to views found by id, and sends clicks on the
 * title bar's right text view and on the year text view to the same onViewClicked(View). Each
 * clicked view is also kept in a field of its own, so unbind can remove both listeners after
 * clearing the activity's fields. Calling unbind twice throws.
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

public class GradeRecordActivity_ViewBinding<T extends GradeRecordActivity> implements Unbinder {
  protected T target;

  private View titleBarRightView;

  private View yearView;

  @UiThread
  public GradeRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    titleBarRightView = view;
    // Passes the clicked view through so onViewClicked can switch on its id, which here selects
    // the month-picker branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_grade_record_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.activity_grade_record_no_data_textview, "field 'noDataTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_grade_year_textview, "field 'yearTextview' and method 'onViewClicked'");
    target.yearTextview = Utils.castView(view, R.id.activity_grade_year_textview, "field 'yearTextview'", TextView.class);
    yearView = view;
    // Same handler as the title-bar button; here the view's id selects the year-picker branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.recyclerView = null;
    target.noDataTextview = null;
    target.yearTextview = null;

    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    // Removing the listeners drops the anonymous classes' hold on the activity through these
    // views.
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
