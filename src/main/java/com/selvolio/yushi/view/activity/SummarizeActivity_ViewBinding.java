/*
 * Binds SummarizeActivity's four view fields by id and sends taps on the title bar's right text to
 * its no-argument onViewClicked(), which opens the month picker. unbind clears the fields and that
 * one listener, and a second call throws IllegalStateException.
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

public class SummarizeActivity_ViewBinding<T extends SummarizeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the right text view only so unbind can remove its listener.
   */
  private View view2131690597;

  @UiThread
  public SummarizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_summarize_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // One lookup fills rightTextView and carries the handler, and castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    // Debounced, so taps that land before the shared flag is re-enabled are dropped and a double
    // tap opens one picker.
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
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.rightTextView = null;

    // Detaching the listener before nulling the field leaves the view without a reference to the
    // activity.
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    this.target = null;
  }
}
