/*
 * Fills AnswerQuestionActivity's nine view fields from the root view and sends taps on both the
 * back arrow and the submit button to the same onViewClicked(View), which tells them apart by view
 * id. Each clickable view is looked up once, cast to its field type, and kept in a field so unbind
 * can detach its listener. unbind nulls target first, so a second call throws, and then clears
 * every field and both listeners.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class AnswerQuestionActivity_ViewBinding<T extends AnswerQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * The back-arrow view, kept so unbind can remove its click listener.
   */
  private View view2131690594;

  /**
   * The submit-button view, kept for the same reason.
   */
  private View view2131690520;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_answer_list, "field 'recyclerView'", RecyclerView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.item_question_head_imageview, "field 'headImage'", CircleImageView.class);
    target.questionName = Utils.findRequiredViewAsType(source, R.id.item_question_name_textview, "field 'questionName'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.item_question_content_textview, "field 'questionContent'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.item_question_time_textivew, "field 'questionTime'", TextView.class);
    target.questionNumber = Utils.findRequiredViewAsType(source, R.id.item_number_textview, "field 'questionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view2131690594 = view;
    // The tapped view p0 is passed on so that onViewClicked can switch on its id; a debounced tap
    // arriving before the main thread has moved on is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same lookup serves both the putAnswer field and the click binding; the cast below checks
    // that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_put_answer, "field 'putAnswer' and method 'onViewClicked'");
    target.putAnswer = Utils.castView(view, R.id.bt_put_answer, "field 'putAnswer'", Button.class);
    view2131690520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input box is only stored in a field; it has no click binding.
    target.inputAnswer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'inputAnswer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headImage = null;
    target.questionName = null;
    target.questionContent = null;
    target.questionTime = null;
    target.questionNumber = null;
    target.backImageView = null;
    target.putAnswer = null;
    target.inputAnswer = null;

    // Both listeners are detached before their references are dropped, so neither view calls back
    // into the released activity.
    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131690520.setOnClickListener(null);
    view2131690520 = null;
  }
}
