/*
 * Connects MainActivity's view fields to the views in its layout, and later disconnects them. The
 * constructor looks up each id in source and casts the view to the field's type;
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * the wrong type, so a mismatched layout fails at bind time rather than later. unbind sets every
 * bound field to null and then clears its own target, so a second call throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is used only in the error message when the lookup fails.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_main_framelayout, "field 'layout'", FrameLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_home_layout, "field 'homeLayout'", LinearLayout.class);
    target.lessonLayout = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_lesson_layout, "field 'lessonLayout'", LinearLayout.class);
    target.campusLayout = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_campus_layout, "field 'campusLayout'", LinearLayout.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_my_layout, "field 'myLayout'", LinearLayout.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_home_imageview, "field 'homeImageView'", ImageView.class);
    target.lessonImageView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_lesson_imageview, "field 'lessonImageView'", ImageView.class);
    target.campusImageView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_campus_imageview, "field 'campusImageView'", ImageView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_my_imageview, "field 'myImageView'", ImageView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_home_textview, "field 'homeTextView'", TextView.class);
    target.lessonTextView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_lesson_textview, "field 'lessonTextView'", TextView.class);
    target.campusTextView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_campus_textview, "field 'campusTextView'", TextView.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_my_textview, "field 'myTextView'", TextView.class);
    target.questionImageview = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_question_imageview, "field 'questionImageview'", ImageView.class);
    target.questionTextview = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_question_textview, "field 'questionTextview'", TextView.class);
    // The question tab views are bound for every role; whether that tab is shown is decided in
    // MainActivity.initBottomTab.
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.view_foot_tab_question_layout, "field 'questionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to its views; any later use of them fails
    // with a NullPointerException.
    target.layout = null;
    target.homeLayout = null;
    target.lessonLayout = null;
    target.campusLayout = null;
    target.myLayout = null;
    target.homeImageView = null;
    target.lessonImageView = null;
    target.campusImageView = null;
    target.myImageView = null;
    target.homeTextView = null;
    target.lessonTextView = null;
    target.campusTextView = null;
    target.myTextView = null;
    target.questionImageview = null;
    target.questionTextview = null;
    target.questionLayout = null;

    this.target = null;
  }
}
