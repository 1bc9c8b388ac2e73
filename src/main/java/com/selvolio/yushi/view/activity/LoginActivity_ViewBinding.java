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
 * Puts the login form of a LoginActivity into its fields and sends clicks on the forgot-password
 * text, the register text and the login button to one onViewClicked that receives the clicked
 * view. The back image is bound as a field only, with no listener here.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131230933;

  private View view2131230934;

  private View view2131230932;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image uses the login title bar's id.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edittext, "field 'passwordEditText'", EditText.class);
    // The field name forgetPasswordTexTview is used as it stands in the activity; binding throws
    // if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.activity_login_forget_password_textview, "field 'forgetPasswordTexTview' and method 'onViewClicked'");
    target.forgetPasswordTexTview = Utils.castView(view, R.id.activity_login_forget_password_textview, "field 'forgetPasswordTexTview'", TextView.class);
    // Each clickable view is kept in its own field so that unbind can detach its listener.
    view2131230933 = view;
    // Debouncing drops a tap that arrives before the previous one has been handled, so a fast
    // repeated tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_register_account_textview, "field 'registerAccountTexTview' and method 'onViewClicked'");
    target.registerAccountTexTview = Utils.castView(view, R.id.activity_login_register_account_textview, "field 'registerAccountTexTview'", TextView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.activity_login_button, "field 'loginButton'", Button.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so the handler has to
        // tell the controls apart.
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
    target.passwordEditText = null;
    target.forgetPasswordTexTview = null;
    target.registerAccountTexTview = null;
    target.loginButton = null;

    // Listeners are removed before their references are cleared, since the anonymous listeners
    // hold the target.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;

    this.target = null;
  }
}
