/*
 * Connects LiveFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor throws if an id is missing or the view has another
 * type. unbind throws if called twice and leaves the fields null, which LiveFragment's callbacks
 * detect through refreshLayout before touching any view.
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

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_live_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_live_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.fragment_live_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataTextview = null;

    this.target = null;
  }
}
