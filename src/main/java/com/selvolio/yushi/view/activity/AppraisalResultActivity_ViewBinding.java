/*
 * Connects AppraisalResultActivity's annotated fields to the views under a given root view and
 * wires the title-bar right text to its click handler. The constructor fills each field by
 * resource id. unbind clears the same fields, detaches the one click listener it kept and drops
 * the target, so it can run only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.selvolio.yushi.R;

public class AppraisalResultActivity_ViewBinding<T extends AppraisalResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the right text view so unbind can remove the click listener set on it.
   */
  private View view2131690597;

  @UiThread
  public AppraisalResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with this id and the expected type; Butter Knife throws if it is
    // missing, naming the field from the given description string.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.resultTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_title_textview, "field 'resultTitleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_content_textview, "field 'contentTextView'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_chart, "field 'pieChart'", PieChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_text_layout, "field 'textLayout'", LinearLayout.class);
    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_chart_layout, "field 'chartLayout'", LinearLayout.class);
    target.textRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_text_recyclerview, "field 'textRecyclerView'", RecyclerView.class);
    // This view needs both a field and a click listener, so it is looked up once, cast into the
    // field, and kept.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the pending one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_result_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.resultTitleTextView = null;
    target.contentTextView = null;
    target.pieChart = null;
    target.recyclerView = null;
    target.textLayout = null;
    target.chartLayout = null;
    target.textRecyclerView = null;
    target.rightTextView = null;
    target.scrollView = null;
    target.noDataTextView = null;

    // Removes the listener, which holds target, so the view no longer refers to the activity.
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    this.target = null;
  }
}
