/*
 * Binds MemoDetailActivity's title bar, text field and save button into the activity's fields.
 * Clicks from the title's right text and from the button both go to the same onViewClicked(View),
 * which tells them apart by id. unbind nulls the fields and detaches both listeners, and it may
 * run only once.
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

public class MemoDetailActivity_ViewBinding<T extends MemoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener; buttonView below does the same for the
   * save button.
   */
  private View rightTextViewView;

  private View buttonView;

  @UiThread
  public MemoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    // The listener passes the clicked view through, so the activity's switch on the view id picks
    // the edit branch or the save branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.activity_memo_detail_edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_memo_detail_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_memo_detail_button, "field 'button'", Button.class);
    buttonView = view;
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
    // This fires on a second call, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.edittext = null;
    target.button = null;

    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
