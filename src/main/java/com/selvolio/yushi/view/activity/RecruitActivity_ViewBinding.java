/*
 * Binds the views of a RecruitActivity layout to the activity's fields and wires three filter rows
 * to its click handler, then undoes all of it on unbind. The constructor looks up each view by id
 * under the source view and casts it to the field's type. The three row layouts are also kept in
 * private fields so that unbind can detach their listeners later. Unbind may run only once per
 * binding: it nulls every target field, clears the listeners, and then drops the target reference.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class RecruitActivity_ViewBinding<T extends RecruitActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the outdoors row.
   */
  private View view2131689889;

  private View view2131689892;

  private View view2131689895;

  @UiThread
  public RecruitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for the three rows that need both a field and a listener.
    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has another type, so a bad layout fails here rather than later.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.outdoorsTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_outdoors_textview, "field 'outdoorsTextView'", TextView.class);
    target.outdoorsImageView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_outdoors_imageview, "field 'outdoorsImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_recruit_outdoors_layout, "field 'outdoorsLayout' and method 'onViewClicked'");
    target.outdoorsLayout = Utils.castView(view, R.id.activity_recruit_outdoors_layout, "field 'outdoorsLayout'", LinearLayout.class);
    view2131689889 = view;
    // The debouncing listener drops clicks that arrive before the previous click's debounce
    // resets, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same onViewClicked, so the activity must tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_time_textview, "field 'timeTextView'", TextView.class);
    target.timeImageView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_time_imageview, "field 'timeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_recruit_time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.activity_recruit_time_layout, "field 'timeLayout'", LinearLayout.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_cost_textview, "field 'costTextView'", TextView.class);
    target.costImageView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_cost_imageview, "field 'costImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_recruit_cost_layout, "field 'costLayout' and method 'onViewClicked'");
    target.costLayout = Utils.castView(view, R.id.activity_recruit_cost_layout, "field 'costLayout'", LinearLayout.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_recruit_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.outdoorsTextView = null;
    target.outdoorsImageView = null;
    target.outdoorsLayout = null;
    target.timeTextView = null;
    target.timeImageView = null;
    target.timeLayout = null;
    target.costTextView = null;
    target.costImageView = null;
    target.costLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;

    // Cleared last so that the guard above treats any later call as a repeat.
    this.target = null;
  }
}
