/*
 * Binds AppraisalIntroducerActivity's seven view fields to views found by id in source and routes
 * clicks on the start button and the right title text to onViewClicked. The two clickable views
 * are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields. Each lookup fails if the id is missing or the view has the wrong type.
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

public class AppraisalIntroducerActivity_ViewBinding<T extends AppraisalIntroducerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener from the start button.
   */
  private View buttonView;

  /**
   * Held only so that unbind can detach the click listener from the right title text.
   */
  private View rightTextViewClickView;

  @UiThread
  public AppraisalIntroducerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_introducer_textview, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_appraisal_introducer_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_appraisal_introducer_button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts the test screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introducerTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_introducer_title_textview, "field 'introducerTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_introducer_hint_textview, "field 'hintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.textView = null;
    target.button = null;
    target.introducerTitleTextView = null;
    target.rightTextView = null;
    target.hintTextView = null;

    // The listeners are removed because each one captures target; without this, the views would
    // keep a reference back to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    rightTextViewClickView.setOnClickListener(null);
    rightTextViewClickView = null;

    this.target = null;
  }
}
