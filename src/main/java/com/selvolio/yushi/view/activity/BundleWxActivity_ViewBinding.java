/*
 * Connects BundleWxActivity's annotated fields to views under the given source view and routes
 * clicks on the submit button and the two text links to onViewClicked. The three clickable views
 * are also kept here, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind may run only once, and a null target marks that it already has.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class BundleWxActivity_ViewBinding<T extends BundleWxActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null target means the bindings
   * are already released.
   */
  protected T target;

  private View loginButton;
  private View forgetPasswordTexTview;
  private View registerAccountTexTview;

  @UiThread
  public BundleWxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two edit texts and the back image are only looked up and cast; they get no click handler
    // here.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_bundle_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_bundle_password_edittext, "field 'passwordEditText'", EditText.class);
    // The description quoted here appears in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.activity_bundle_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.activity_bundle_button, "field 'loginButton'", Button.class);
    this.loginButton = view;
    // The debouncing listener ignores a click that arrives too soon after one it handled, so a
    // double tap does not send the login request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bundle_forget_password_textview, "field 'forgetPasswordTexTview' and method 'onViewClicked'");
    target.forgetPasswordTexTview = Utils.castView(view, R.id.activity_bundle_forget_password_textview, "field 'forgetPasswordTexTview'", TextView.class);
    this.forgetPasswordTexTview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bundle_register_account_textview, "field 'registerAccountTexTview' and method 'onViewClicked'");
    target.registerAccountTexTview = Utils.castView(view, R.id.activity_bundle_register_account_textview, "field 'registerAccountTexTview'", TextView.class);
    this.registerAccountTexTview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than dereferencing views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's hold on the view tree.
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.forgetPasswordTexTview = null;
    target.registerAccountTexTview = null;
    target.backImageView = null;

    // Listeners are removed through the saved references before those references are nulled.
    loginButton.setOnClickListener(null);
    loginButton = null;
    forgetPasswordTexTview.setOnClickListener(null);
    forgetPasswordTexTview = null;
    registerAccountTexTview.setOnClickListener(null);
    registerAccountTexTview = null;

    this.target = null;
  }
}
