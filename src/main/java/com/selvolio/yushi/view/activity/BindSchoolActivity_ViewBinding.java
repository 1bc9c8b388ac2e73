/*
 * Connects BindSchoolActivity's back image, title, code field and button to views found by id
 * under a root view, and routes button clicks to onViewClicked; unbind reverses this and may run
 * once.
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

public class BindSchoolActivity_ViewBinding<T extends BindSchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the button's click listener.
   */
  private View view2131689642;

  @UiThread
  public BindSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.schoolEditText = Utils.findRequiredViewAsType(source, R.id.activity_bind_school_edittext, "field 'schoolEditText'", EditText.class);
    // The button needs both a field and a listener, so it is looked up once, stored, and cast.
    view = Utils.findRequiredView(source, R.id.activity_bind_school_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_bind_school_button, "field 'button'", Button.class);
    view2131689642 = view;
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
    // Throws on a second call because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.schoolEditText = null;
    target.button = null;

    view2131689642.setOnClickListener(null);
    view2131689642 = null;

    this.target = null;
  }
}
