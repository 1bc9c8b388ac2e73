/*
 * Assigns WishesDetailActivity's views from the inflated layout and wires three of them to the
 * activity's onViewClicked: the title-bar right text, the submit button and the student reply
 * text. Each tap passes the tapped view, so the activity can switch on its id. Every view with a
 * listener is also kept in a field of this class so unbind can detach it. unbind then clears the
 * target's fields and its own reference, and a second call throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class WishesDetailActivity_ViewBinding<T extends WishesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the two view fields below serve the same purpose.
   */
  private View rightTextViewView;

  private View buttonView;

  private View answerTextViewView;

  @UiThread
  public WishesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    View view;
    // findRequiredView and findRequiredViewAsType fail with the description string in their
    // message when the id is missing or the view has another type, so the layout must match every
    // binding here.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_edittext, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_wishes_detail_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_wishes_detail_button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentsLayout = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_parents_layout, "field 'parentsLayout'", LinearLayout.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_student_content_textview, "field 'contentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_answer_detail_student_content_textview, "field 'answerTextView' and method 'onViewClicked'");
    target.answerTextView = Utils.castView(view, R.id.activity_answer_detail_student_content_textview, "field 'answerTextView'", TextView.class);
    answerTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentLayout = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_student_layout, "field 'studentLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.limitTextView = Utils.findRequiredViewAsType(source, R.id.activity_wishes_detail_limit_textview, "field 'limitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.editText = null;
    target.button = null;
    target.parentsLayout = null;
    target.contentTextView = null;
    target.answerTextView = null;
    target.studentLayout = null;
    target.recyclerView = null;
    target.limitTextView = null;

    // These private references, not the target, still hold the views that have listeners, which is
    // why they are detached here after the target's fields are cleared.
    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    answerTextViewView.setOnClickListener(null);
    answerTextViewView = null;

    this.target = null;
  }
}
