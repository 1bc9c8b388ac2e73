/*
 * Connects InterestTestDetailActivity's annotated fields to views. The constructor looks up each
 * id inside the source view and assigns it to the matching field on the target; unbind later sets
 * all those fields back to null and drops the target. ButterKnife.bind in the activity constructs
 * this class, and unbind may succeed only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

/**
 * The type parameter keeps the target typed, so a subclass of the activity can reuse this binding.
 */
public class InterestTestDetailActivity_ViewBinding<T extends InterestTestDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public InterestTestDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not the expected class, so a layout missing any of these ids
    // stops onCreate.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.topicTextView = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_topic_textview, "field 'topicTextView'", TextView.class);
    target.ARadioButton = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_answer_a_radiobutton, "field 'ARadioButton'", RadioButton.class);
    target.BRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_answer_b_radiobutton, "field 'BRadioButton'", RadioButton.class);
    target.CRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_answer_c_radiobutton, "field 'CRadioButton'", RadioButton.class);
    target.DRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_answer_d_radiobutton, "field 'DRadioButton'", RadioButton.class);
    target.chooseTextView = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_choose_textview, "field 'chooseTextView'", TextView.class);
    target.parseTextView = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_parse_textview, "field 'parseTextView'", TextView.class);
    target.parseLayout = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_parse_layout, "field 'parseLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_interest_test_detail_radiogroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.topicTextView = null;
    target.ARadioButton = null;
    target.BRadioButton = null;
    target.CRadioButton = null;
    target.DRadioButton = null;
    target.chooseTextView = null;
    target.parseTextView = null;
    target.parseLayout = null;
    target.radioGroup = null;

    // Clearing the reference means this binding no longer keeps the activity reachable, and any
    // later unbind hits the check above.
    this.target = null;
  }
}
