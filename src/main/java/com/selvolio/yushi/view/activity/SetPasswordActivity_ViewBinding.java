/*
 * Puts SetPasswordActivity's views into its fields and sends clicks on the captcha text and the
 * submit button to its onViewClicked(View). unbind undoes this. The constructor looks up each view
 * by id in source and throws if a view is missing or has the wrong type. The two clickable views
 * are also kept in their own fields so that unbind can detach their listeners. unbind may run only
 * once, because a second call finds target null and throws IllegalStateException.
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

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the captcha text view so unbind can clear its listener, since nulling target's field
   * alone would leave the listener attached.
   */
  private View view2131689969;

  private View view2131689972;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_set_password_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.activity_set_password_captcha_edittext, "field 'captchaEditText'", EditText.class);
    // One lookup serves both the field and the click handler, so the error text names both;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.activity_set_password_get_captcha_textview, "field 'getCaptchaTextView' and method 'onViewClicked'");
    target.getCaptchaTextView = Utils.castView(view, R.id.activity_set_password_get_captcha_textview, "field 'getCaptchaTextView'", TextView.class);
    view2131689969 = view;
    // DebouncingOnClickListener calls doClick only while a shared flag is set and re-enables it by
    // posting to the view, so taps that land before that post runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because the captcha text and the button share this one
        // handler.
        target.onViewClicked(p0);
      }
    });
    target.newEditText = Utils.findRequiredViewAsType(source, R.id.activity_set_password_new_edittext, "field 'newEditText'", EditText.class);
    target.sureEditText = Utils.findRequiredViewAsType(source, R.id.activity_set_password_sure_edittext, "field 'sureEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_set_password_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_set_password_button, "field 'button'", Button.class);
    view2131689972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taken from the login title bar's id and given no listener here.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEditText = null;
    target.captchaEditText = null;
    target.getCaptchaTextView = null;
    target.newEditText = null;
    target.sureEditText = null;
    target.button = null;
    target.backImageView = null;

    // Listeners are detached before the view references are dropped, so the views keep no path
    // back to the activity.
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689972.setOnClickListener(null);
    view2131689972 = null;

    this.target = null;
  }
}
