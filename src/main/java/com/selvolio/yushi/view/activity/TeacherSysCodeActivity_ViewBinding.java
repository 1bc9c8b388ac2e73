/*
 * Connects TeacherSysCodeActivity's five fields to its layout and sends taps on three of those
 * views to one handler. The school text view, the add text view and the button each get a
 * debounced listener that calls onViewClicked with the tapped view, and the handler tells them
 * apart by id. A missing view or a view of the wrong type throws during binding. unbind clears the
 * fields, detaches the three listeners and fails on a second call.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class TeacherSysCodeActivity_ViewBinding<T extends TeacherSysCodeActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. The recycler
   * view and the checkbox need no such field.
   */
  private View view2131690004;

  private View view2131690006;

  private View view2131690008;

  @UiThread
  public TeacherSysCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.activity_teacher_sys_code_school_textview, "field 'schoolTextView' and method 'onViewClicked'");
    target.schoolTextView = Utils.castView(view, R.id.activity_teacher_sys_code_school_textview, "field 'schoolTextView'", TextView.class);
    view2131690004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked's switch on view.getId() can pick the
        // branch.
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so this view is assigned directly and not kept in a view
    // field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_teacher_sys_code_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_teacher_sys_code_add_textview, "field 'addTextView' and method 'onViewClicked'");
    target.addTextView = Utils.castView(view, R.id.activity_teacher_sys_code_add_textview, "field 'addTextView'", TextView.class);
    view2131690006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only read by the activity at submit, so it gets no listener here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_teacher_sys_code_checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_teacher_sys_code_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_teacher_sys_code_button, "field 'button'", Button.class);
    view2131690008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolTextView = null;
    target.recyclerview = null;
    target.addTextView = null;
    target.checkBox = null;
    target.button = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    view2131690004.setOnClickListener(null);
    view2131690004 = null;
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
    view2131690008.setOnClickListener(null);
    view2131690008 = null;

    this.target = null;
  }
}
