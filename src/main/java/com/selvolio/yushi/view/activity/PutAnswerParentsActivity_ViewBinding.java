/*
 * Binds PutAnswerParentsActivity's input box, title text, back image and submit button from its
 * layout. Clicks on the back image and the submit button go to the activity's onViewClicked.
 * unbind clears those four fields and both listeners, and it throws if called a second time.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class PutAnswerParentsActivity_ViewBinding<T extends PutAnswerParentsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back image's listener after target.backImageView has been
   * nulled.
   */
  private View view2131690594;

  /**
   * Same role for the submit button.
   */
  private View view2131689624;

  @UiThread
  public PutAnswerParentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_input_question = Utils.findRequiredViewAsType(source, R.id.et_input_answer_parent, "field 'et_input_question'", EditText.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'title_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view2131690594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_put_answer_parent, "field 'putbutton' and method 'onViewClicked'");
    target.putbutton = Utils.castView(view, R.id.bt_put_answer_parent, "field 'putbutton'", Button.class);
    view2131689624 = view;
    // The debouncing listener ignores a repeat tap on submit that arrives before it re-enables
    // itself, so such a tap does not reach onViewClicked or start a second request.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input_question = null;
    target.title_text = null;
    target.backImageView = null;
    target.putbutton = null;

    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;

    this.target = null;
  }
}
