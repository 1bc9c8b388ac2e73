/*
 * Connects BindSysCodeActivity's annotated fields to views looked up under the given source view.
 * Clicks on the school text, the submit button, the add layout and the jump text are sent to
 * onViewClicked. The binder keeps its own references to those four clickable views, so unbind can
 * still detach their listeners after clearing the activity's fields. unbind undoes everything and
 * may be called once; the target field shows whether the binding is live.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class BindSysCodeActivity_ViewBinding<T extends BindSysCodeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here means the bindings are
   * gone.
   */
  protected T target;

  /**
   * Held apart from the activity's fields because unbind clears those before removing listeners.
   */
  private View schoolTextView;
  private View button;
  private View addLayout;
  private View jumpTextView;

  @UiThread
  public BindSysCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.activity_bind_sys_code_school_textview, "field 'schoolTextView' and method 'onViewClicked'");
    target.schoolTextView = Utils.castView(view, R.id.activity_bind_sys_code_school_textview, "field 'schoolTextView'", TextView.class);
    this.schoolTextView = view;
    // DebouncingOnClickListener drops a click that follows too soon after one it has already
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.codeRowsLayout = Utils.findRequiredViewAsType(source, R.id.activity_bind_sys_code_recyclerview, "field 'codeRowsLayout'", LinearLayout.class);
    target.addTextView = Utils.findRequiredViewAsType(source, R.id.activity_bind_sys_code_add_textview, "field 'addTextView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_bind_sys_code_checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_sys_code_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_bind_sys_code_button, "field 'button'", Button.class);
    this.button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_sys_code_add_layout, "field 'addLayout' and method 'onViewClicked'");
    target.addLayout = Utils.castView(view, R.id.activity_bind_sys_code_add_layout, "field 'addLayout'", LinearLayout.class);
    this.addLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_sys_code_jump_textview, "field 'jumpTextView' and method 'onViewClicked'");
    target.jumpTextView = Utils.castView(view, R.id.activity_bind_sys_code_jump_textview, "field 'jumpTextView'", TextView.class);
    this.jumpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree.
    target.schoolTextView = null;
    target.codeRowsLayout = null;
    target.addTextView = null;
    target.checkBox = null;
    target.button = null;
    target.addLayout = null;
    target.backImageView = null;
    target.jumpTextView = null;

    // Listeners come off before the saved references are cleared. In the reverse order there would
    // be nothing left to call setOnClickListener on.
    schoolTextView.setOnClickListener(null);
    schoolTextView = null;
    button.setOnClickListener(null);
    button = null;
    addLayout.setOnClickListener(null);
    addLayout = null;
    jumpTextView.setOnClickListener(null);
    jumpTextView = null;

    this.target = null;
  }
}
