/*
 * Connects CourseFragment's three view fields to views in its inflated layout and clears them
 * again. The constructor looks each id up as a required view of the given type, naming the field
 * in the error if it is absent. unbind sets those fields and its own target to null, and
 * CourseFragment's callbacks test for that null.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.fragment_course_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataTextview = null;

    this.target = null;
  }
}
