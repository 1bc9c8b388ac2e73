/*
 * Attaches GoalsDetailActivity's five view fields to views found by id, and sends clicks on the
 * title bar's right text view to onViewClicked. The clicked view is also kept in its own field, so
 * unbind can remove the listener as well as clear the activity's fields.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class GoalsDetailActivity_ViewBinding<T extends GoalsDetailActivity> implements Unbinder {
  protected T target;

  private View titleBarRightView;

  @UiThread
  public GoalsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // Looked up as a plain View first because the same object is both cast into rightTextView and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    titleBarRightView = view;
    // The debouncing listener drops further taps until the main thread has run its queued reset,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewTitleBarRightImageview = Utils.findRequiredViewAsType(source, R.id.view_title_bar_right_imageview, "field 'viewTitleBarRightImageview'", ImageView.class);
    target.goalsEditText = Utils.findRequiredViewAsType(source, R.id.activity_goals_edittext, "field 'goalsEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of running on
    // fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.viewTitleBarRightImageview = null;
    target.goalsEditText = null;

    // Detaching the listener releases the anonymous listener's hold on the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
