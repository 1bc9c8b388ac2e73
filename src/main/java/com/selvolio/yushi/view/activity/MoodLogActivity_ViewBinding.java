/*
 * Binds the six view fields of a MoodLogActivity to the views with matching ids under a given root
 * and sends taps on the title-bar right text view to onViewClicked. unbind nulls those fields and
 * removes the click listener. A second call to unbind throws IllegalStateException.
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

public class MoodLogActivity_ViewBinding<T extends MoodLogActivity> implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Retained only so unbind can detach the click listener from the same view.
   */
  private View rightTextView;

  @UiThread
  public MoodLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view has a different type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_mood_log_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_mood_log_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View so the same instance can be both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextView = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so repeated
    // taps do not open PublishActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.activity_mood_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightTextView = null;
    target.noDataTextview = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
