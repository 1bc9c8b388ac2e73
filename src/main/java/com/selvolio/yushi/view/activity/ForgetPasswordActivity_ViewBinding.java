// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the back image, phone and captcha inputs, get-captcha text and submit button of a
 * ForgetPasswordActivity into its fields; the back image and the button share one click handler
 * that receives the clicked view.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131230831;

  private View view2131230884;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This is the back image id of the login title bar, not of the general title bar, and binding
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    // Kept so that unbind can detach the listener.
    view2131230831 = view;
    // Debouncing drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts are bound without listeners; only the fields are set.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_phone_captcha_edittext, "field 'captchaEditText'", EditText.class);
    // The get-captcha text view is bound as a field only; this binding attaches no listener to it.
    target.getCaptchaTextView = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_get_captcha_textview, "field 'getCaptchaTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_forget_password_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_forget_password_button, "field 'button'", Button.class);
    // The button is kept in its own field so that unbind can detach its listener as well.
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so the handler has to tell
        // the back image from the button.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.phoneEditText = null;
    target.captchaEditText = null;
    target.getCaptchaTextView = null;
    target.button = null;

    // Listeners are removed before their views are dropped, since the anonymous listeners hold the
    // target.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;

    this.target = null;
  }
}
