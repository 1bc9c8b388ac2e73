/*
 * Binds the fifteen RegisterActivity view fields from a source view. It attaches debounced click
 * listeners to the captcha text, the register button and the parent row, and all three call
 * target.onViewClicked(p0). Passing the clicked view lets that single handler switch on its id.
 * unbind() nulls every field and detaches all three listeners, and throws if called a second time.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below hold the clickable views so unbind() can detach their listeners
   * after the target's fields are nulled.
   */
  private View view2131689917;

  private View view2131689921;

  private View view2131689912;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.phoneCaptchaEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_phone_captcha_edittext, "field 'phoneCaptchaEditText'", EditText.class);
    // Each clickable view is found once, then cast and stored, because it both fills a field and
    // needs a listener.
    View view = Utils.findRequiredView(source, R.id.activity_register_get_captcha_textview, "field 'getCaptchaTextView' and method 'onViewClicked'");
    target.getCaptchaTextView = Utils.castView(view, R.id.activity_register_get_captcha_textview, "field 'getCaptchaTextView'", TextView.class);
    view2131689917 = view;
    // The debounced listener drops extra clicks that arrive before the current one is dispatched,
    // so a double tap sends one captcha request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which throws naming the field if the id is
    // missing or the type is wrong.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.activity_register_checkbox, "field 'checkbox'", CheckBox.class);
    // The local view variable is reused for each clickable view. Its value is copied into a field
    // first, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.activity_register_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_register_button, "field 'button'", Button.class);
    view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolTextView = Utils.findRequiredViewAsType(source, R.id.view_student_info_school_textview, "field 'schoolTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_student_info_name_textview, "field 'nameTextView'", TextView.class);
    target.gradeTextView = Utils.findRequiredViewAsType(source, R.id.view_student_info_grade_textview, "field 'gradeTextView'", TextView.class);
    target.stutentInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_stutent_info_layout, "field 'stutentInfoLayout'", LinearLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_password_edittext, "field 'passwordEditText'", EditText.class);
    target.affirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_affirm_password_edittext, "field 'affirmPasswordEditText'", EditText.class);
    target.parentTextView = Utils.findRequiredViewAsType(source, R.id.activity_register_parent_textview, "field 'parentTextView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.activity_register_parent_imageview, "field 'rightImageView'", ImageView.class);
    // The parent row gets its listener even when initData() later disables it. A disabled view
    // does not dispatch the click.
    view = Utils.findRequiredView(source, R.id.activity_register_parent_layout, "field 'parentLayout' and method 'onViewClicked'");
    target.parentLayout = Utils.castView(view, R.id.activity_register_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran. Continuing would dereference the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEditText = null;
    target.phoneCaptchaEditText = null;
    target.getCaptchaTextView = null;
    target.checkbox = null;
    target.button = null;
    target.schoolTextView = null;
    target.nameTextView = null;
    target.gradeTextView = null;
    target.stutentInfoLayout = null;
    target.passwordEditText = null;
    target.affirmPasswordEditText = null;
    target.parentTextView = null;
    target.rightImageView = null;
    target.parentLayout = null;
    target.backImageView = null;

    // Detaching each listener releases the anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;

    // Clearing target last makes any later unbind() hit the guard above.
    this.target = null;
  }
}
