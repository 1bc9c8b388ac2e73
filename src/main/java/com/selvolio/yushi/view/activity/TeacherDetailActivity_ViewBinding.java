/*
 * Connects TeacherDetailActivity's fields to views in its layout and routes the button tap to
 * onViewClicked. ButterKnife.bind(this) in the activity reaches this constructor. Each field is
 * looked up by id in source, and a missing view or a view of the wrong type throws instead of
 * leaving the field null. unbind reverses every assignment and may succeed only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class TeacherDetailActivity_ViewBinding<T extends TeacherDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is cleared in unbind, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the button view only so unbind can detach its click listener later.
   */
  private View view2131690002;

  @UiThread
  public TeacherDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception ButterKnife throws when the id is absent or
    // the view has another type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.item_teacher_head_imageview, "field 'headImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_teacher_name_textview, "field 'nameTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.item_teacher_intro_textview, "field 'introTextView'", TextView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.activity_teacher_detail_contact_textview, "field 'contactTextView'", TextView.class);
    target.authTextView = Utils.findRequiredViewAsType(source, R.id.activity_teacher_detail_auth_textview, "field 'authTextView'", TextView.class);
    target.caseTextView = Utils.findRequiredViewAsType(source, R.id.activity_teacher_detail_case_textview, "field 'caseTextView'", TextView.class);
    target.detailIntroTextView = Utils.findRequiredViewAsType(source, R.id.activity_teacher_detail_intro_textview, "field 'detailIntroTextView'", TextView.class);
    // Looked up and cast in two steps because the same View is needed both for the button field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.activity_teacher_detail_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_teacher_detail_button, "field 'button'", Button.class);
    view2131690002 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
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
    // Guards against calling unbind twice. The second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.introTextView = null;
    target.contactTextView = null;
    target.authTextView = null;
    target.caseTextView = null;
    target.detailIntroTextView = null;
    target.button = null;

    // Removing the listener drops the anonymous class's reference to target, so a later click on
    // this view can no longer call into the activity.
    view2131690002.setOnClickListener(null);
    view2131690002 = null;

    this.target = null;
  }
}
