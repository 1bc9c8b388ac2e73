/*
 * Binds SignInActivity's seven view fields by id and sends taps on the sign image to its
 * no-argument onViewClicked(). unbind clears the fields and the one listener and may run only
 * once.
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

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the sign image's click listener.
   */
  private View view2131689973;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_sign_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // A single lookup fills the field and carries the listener, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.activity_sign_in_imageview, "field 'signImageView' and method 'onViewClicked'");
    target.signImageView = Utils.castView(view, R.id.activity_sign_in_imageview, "field 'signImageView'", ImageView.class);
    view2131689973 = view;
    // The debouncing listener drops taps that arrive before its shared flag is re-enabled by a
    // post to the view, which keeps a double tap from opening the mood popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.activity_sign_date_textview, "field 'dateTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.activity_sign_num_textview, "field 'numTextView'", TextView.class);
    target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.activity_sign_in_rule_textview, "field 'ruleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.signImageView = null;
    target.dateTextView = null;
    target.numTextView = null;
    target.ruleTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    view2131689973.setOnClickListener(null);
    view2131689973 = null;

    this.target = null;
  }
}
