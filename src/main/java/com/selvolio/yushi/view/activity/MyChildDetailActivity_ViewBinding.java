/*
 * Looks up the child-detail screen's views under a root view, stores them into the activity's
 * fields, and wires the title bar's right text view so that taps reach the activity's
 * onViewClicked. The constructor does every lookup at once and fails if any required id is missing
 * or holds another view type. unbind reverses it by nulling each field and detaching the click
 * listener. unbind may run only once, because a second call finds target null and throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

/**
 * The type parameter lets the binding serve MyChildDetailActivity or any subclass of it.
 */
public class MyChildDetailActivity_ViewBinding<T extends MyChildDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131690597;

  @UiThread
  public MyChildDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headImageView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_head_imageview, "field 'headImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_name_textview, "field 'nameTextView'", TextView.class);
    target.classTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_class_textview, "field 'classTextView'", TextView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_nickname_textview, "field 'nicknameTextView'", TextView.class);
    target.constellationTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_constellation_textview, "field 'constellationTextView'", TextView.class);
    target.birthdayTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_birthday_textview, "field 'birthdayTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_child_detail_email_textview, "field 'emailTextView'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // Fetched untyped first because the view is used twice: it is cast into the rightTextView
    // field and it is given the click listener.
    View view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while a previous one is
    // still being handled, so rapid taps do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.view_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImageView = null;
    target.nameTextView = null;
    target.classTextView = null;
    target.nicknameTextView = null;
    target.constellationTextView = null;
    target.birthdayTextView = null;
    target.emailTextView = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.titleBarLayout = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    this.target = null;
  }
}
