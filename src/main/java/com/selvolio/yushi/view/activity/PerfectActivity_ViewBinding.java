/*
 * Looks up PerfectActivity's views by id, stores them in its fields and routes clicks on six of
 * them to onViewClicked; unbind undoes all of this. The constructor searches the given root view,
 * and each lookup fails with a message naming the field when the id is missing or the view has the
 * wrong type. The six clickable views are kept in fields so unbind can remove their listeners
 * after clearing the activity's fields. The target is nulled last, so a second unbind throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class PerfectActivity_ViewBinding<T extends PerfectActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null at the end of unbind, and unbind uses that null to detect
   * a repeat call.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view found in the constructor, kept only so
   * unbind can detach its listener.
   */
  private View view2131689846;

  private View view2131689850;

  private View view2131689851;

  private View view2131689855;

  private View view2131689845;

  private View view2131689853;

  /**
   * Runs on the main thread, because finding views and setting listeners touch the view tree.
   */
  @UiThread
  public PerfectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also get a listener are found untyped, because that reference is stored for
    // unbind; castView then checks the type for the activity field.
    view = Utils.findRequiredView(source, R.id.activity_perfect_head_imageview, "field 'headImageView' and method 'onViewClicked'");
    target.headImageView = Utils.castView(view, R.id.activity_perfect_head_imageview, "field 'headImageView'", CircleImageView.class);
    view2131689846 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step.
    target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.activity_perfect_nickname_edittext, "field 'nicknameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.activity_perfect_email_edittext, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_perfect_birthday_textview, "field 'birthdayTextView' and method 'onViewClicked'");
    target.birthdayTextView = Utils.castView(view, R.id.activity_perfect_birthday_textview, "field 'birthdayTextView'", TextView.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_perfect_constellation_textview, "field 'constellationTextView' and method 'onViewClicked'");
    target.constellationTextView = Utils.castView(view, R.id.activity_perfect_constellation_textview, "field 'constellationTextView'", TextView.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_perfect_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_perfect_button, "field 'button'", Button.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_perfect_jump_textview, "field 'jumpTextView' and method 'onViewClicked'");
    target.jumpTextView = Utils.castView(view, R.id.activity_perfect_jump_textview, "field 'jumpTextView'", TextView.class);
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_perfect_student_info_layout, "field 'studentInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_perfect_teacher_textview, "field 'teacherTextview' and method 'onViewClicked'");
    target.teacherTextview = Utils.castView(view, R.id.activity_perfect_teacher_textview, "field 'teacherTextview'", TextView.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introEditText = Utils.findRequiredViewAsType(source, R.id.activity_perfect_intro_edittext, "field 'introEditText'", EditText.class);
    target.teacherInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_perfect_teacher_info_layout, "field 'teacherInfoLayout'", LinearLayout.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.view_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these bindings are cleared too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the target field is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so they no longer reference the layout after unbinding.
    target.headImageView = null;
    target.nicknameEditText = null;
    target.emailEditText = null;
    target.birthdayTextView = null;
    target.constellationTextView = null;
    target.button = null;
    target.jumpTextView = null;
    target.studentInfoLayout = null;
    target.teacherTextview = null;
    target.introEditText = null;
    target.teacherInfoLayout = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.titleBarLayout = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // holds target.
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;

    this.target = null;
  }
}
