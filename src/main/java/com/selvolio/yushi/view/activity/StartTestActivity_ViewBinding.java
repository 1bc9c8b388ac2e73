/*
 * Binds StartTestActivity's five view fields by id and sends taps on the start button to its
 * no-argument onViewClicked(). A missing view or wrong type throws during construction. unbind
 * clears the fields and the button's listener and throws if it is called a second time.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class StartTestActivity_ViewBinding<T extends StartTestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the start button's listener.
   */
  private View view2131689981;

  @UiThread
  public StartTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.topicTextView = Utils.findRequiredViewAsType(source, R.id.activity_start_test_title_textview, "field 'topicTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_start_test_content_textview, "field 'contentTextView'", TextView.class);
    // One lookup serves both the field and the handler, and castView then checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.activity_start_test_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_start_test_button, "field 'button'", Button.class);
    view2131689981 = view;
    // Taps that land before the debouncing flag is re-enabled are dropped, so a quick double tap
    // starts the detail screen once.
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.topicTextView = null;
    target.contentTextView = null;
    target.button = null;

    // The listener is detached first, then the reference is dropped.
    view2131689981.setOnClickListener(null);
    view2131689981 = null;

    this.target = null;
  }
}
