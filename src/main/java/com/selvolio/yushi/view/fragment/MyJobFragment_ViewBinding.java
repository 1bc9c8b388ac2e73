/*
 * Binds MyJobFragment's four view fields to their views in the source layout and routes clicks on
 * the publish button to onViewClicked through a DebouncingOnClickListener. unbind nulls those
 * fields and detaches the click listener, and it may be called only once.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class MyJobFragment_ViewBinding<T extends MyJobFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the button view so that unbind can remove its click listener.
   */
  private View view2131690114;

  @UiThread
  public MyJobFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_job_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_job_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The button is looked up once and serves both as the button field and as the click source for
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_my_job_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.fragment_my_job_button, "field 'button'", Button.class);
    view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.fragment_my_job_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.button = null;
    target.noDataTextview = null;

    // Detaching the listener stops it from calling onViewClicked on a fragment whose view is gone.
    view2131690114.setOnClickListener(null);
    view2131690114 = null;

    this.target = null;
  }
}
