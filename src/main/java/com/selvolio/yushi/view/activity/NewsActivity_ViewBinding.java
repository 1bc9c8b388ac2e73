/*
 * Attaches NewsActivity's four annotated fields to views in the given layout and sends clicks on
 * the back image to onViewClicked, which finishes the activity; unbind clears the fields and the
 * listener again. Each view must exist with the declared type or the constructor throws.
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

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference so the click listener can still be removed in unbind after the target's
   * field is cleared.
   */
  private View backImageView;

  @UiThread
  public NewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backImageView = view;
    // The debouncing listener ignores taps that come too quickly after one another, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_bar_title_textview, "field 'titleTextView'");
    target.titleTextView = Utils.castView(view, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acyivity_news_recyclerview, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.acyivity_news_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_news_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, R.id.activity_news_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is detached before the reference is dropped, so the view stops holding the
    // listener that points at the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;

    this.target = null;
  }
}
