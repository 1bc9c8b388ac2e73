/*
 * Wires a VisibleActivity's view fields to the views of its inflated layout and routes two
 * title-bar taps to the activity. The constructor looks up each required view by id under the
 * given root, casts it to the field's type and assigns it on the target. The back image and the
 * right text each get a debouncing click listener that passes the tapped view to the target's
 * onViewClicked, so that method has to tell them apart by id. unbind reverses all of this and may
 * run only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class VisibleActivity_ViewBinding<T extends VisibleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back image's click listener; the right text view field
   * below serves the same purpose.
   */
  private View backImageViewView;

  private View rightTextViewView;

  @UiThread
  public VisibleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description string if the id is
    // missing from the layout, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_visible_public_radiobutton, "field 'publicRadioButton'", RadioButton.class);
    target.privateRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_visible_private_radiobutton, "field 'privateRadioButton'", RadioButton.class);
    target.partRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_visible_part_radiobutton, "field 'partRadioButton'", RadioButton.class);
    target.classCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_visible_class_checkbox, "field 'classCheckBox'", CheckBox.class);
    target.parentsCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_visible_parents_checkbox, "field 'parentsCheckBox'", CheckBox.class);
    target.teacherCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_visible_teacher_checkbox, "field 'teacherCheckBox'", CheckBox.class);
    target.partLayout = Utils.findRequiredViewAsType(source, R.id.activity_visible_part_layout, "field 'partLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.activity_visible_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: a second unbind finds it null and throws
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backImageView = null;
    target.publicRadioButton = null;
    target.privateRadioButton = null;
    target.partRadioButton = null;
    target.classCheckBox = null;
    target.parentsCheckBox = null;
    target.teacherCheckBox = null;
    target.partLayout = null;
    target.rightTextView = null;
    target.line = null;

    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;

    this.target = null;
  }
}
