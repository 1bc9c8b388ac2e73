// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects RoleActivity's three selection-mark images, three role rows, next button and back arrow
 * to its fields; the rows and the next button all report taps to one onViewClicked, and unbind
 * removes it all.
 */
public class RoleActivity_ViewBinding<T extends RoleActivity> implements Unbinder {
  protected T target;

  /**
   * view2131231093, view2131231095, view2131231097 and view2131231099 keep the student row,
   * parents row, teacher row and next button for unbind.
   */
  private View view2131231093;

  private View view2131231095;

  private View view2131231097;

  private View view2131231099;

  /**
   * Each lookup is required, so a missing id aborts construction with an exception naming the
   * field; target is final for capture by the four listeners.
   */
  @UiThread
  public RoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The selection-mark images get no listener here; only the rows around them are clickable
    // through this binding.
    target.selectStudentImageView = Utils.findRequiredViewAsType(source, R.id.activity_role_select_student_imageview, "field 'selectStudentImageView'", ImageView.class);
    target.selectParentsImageView = Utils.findRequiredViewAsType(source, R.id.activity_role_select_parents_imageview, "field 'selectParentsImageView'", ImageView.class);
    target.selectTeacherImageView = Utils.findRequiredViewAsType(source, R.id.activity_role_select_teacher_imageview, "field 'selectTeacherImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_role_student_layout, "field 'studentLayout' and method 'onViewClicked'");
    target.studentLayout = Utils.castView(view, R.id.activity_role_student_layout, "field 'studentLayout'", LinearLayout.class);
    view2131231093 = view;
    // Taps are debounced before reaching the activity, which receives the clicked row or button as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_role_parents_layout, "field 'parentsLayout' and method 'onViewClicked'");
    target.parentsLayout = Utils.castView(view, R.id.activity_role_parents_layout, "field 'parentsLayout'", LinearLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_role_teacher_layout, "field 'teacherLayout' and method 'onViewClicked'");
    target.teacherLayout = Utils.castView(view, R.id.activity_role_teacher_layout, "field 'teacherLayout'", LinearLayout.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id reads as a text view, but the view must be a Button, or the cast check fails at bind
    // time with the field named.
    view = Utils.findRequiredView(source, R.id.activity_role_next_textview, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.activity_role_next_textview, "field 'nextButton'", Button.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow uses view_login_title_bar_back_imageview rather than the title-bar id of the
    // other bindings shown, and gets no listener here.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls target, a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectStudentImageView = null;
    target.selectParentsImageView = null;
    target.selectTeacherImageView = null;
    target.studentLayout = null;
    target.parentsLayout = null;
    target.teacherLayout = null;
    target.nextButton = null;
    target.backImageView = null;

    // Clearing the listeners drops the views' hold on the captured activity.
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;

    this.target = null;
  }
}
