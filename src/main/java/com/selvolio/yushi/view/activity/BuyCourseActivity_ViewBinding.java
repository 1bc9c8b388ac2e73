/*
 * Looks up the activity's five views by id, writes them into its fields, and clears those fields
 * again on unbind. Each lookup throws if the id is missing from the layout or the view is not of
 * the stated class, and the error names the field.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class BuyCourseActivity_ViewBinding<T extends BuyCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyCourseActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the activity's fields; it is null once unbind has run.
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_buy_course_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.activity_buy_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataTextview = null;
  }
}
