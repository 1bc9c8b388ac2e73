/*
 * Connects ScrawlAfterActivity's annotated fields to views in a given layout and sends taps on two
 * views to onViewClicked. The constructor finds each required view and casts it to its field's
 * type. The completion button and the title bar's right text view also get a debouncing click
 * listener, and each listener passes the tapped view along. unbind nulls all nine fields, detaches
 * both listeners and clears the target, so it can succeed only once.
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

public class ScrawlAfterActivity_ViewBinding<T extends ScrawlAfterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the completion button so unbind can detach its listener after the target's button field
   * is nulled.
   */
  private View view2131689946;

  /**
   * Keeps the title bar's right text view for the same listener cleanup in unbind.
   */
  private View view2131690597;

  @UiThread
  public ScrawlAfterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.writeTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_after_write_textview, "field 'writeTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_after_intro_textview, "field 'introTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_after_imageview, "field 'imageView'", ImageView.class);
    target.question1EditText = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_after_question1_edittext, "field 'question1EditText'", EditText.class);
    target.question2EditText = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_after_question2_edittext, "field 'question2EditText'", EditText.class);
    // The description names both the field and the method, so a layout without this id fails with
    // a message that points at both.
    view = Utils.findRequiredView(source, R.id.activity_scrawl_after_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_scrawl_after_button, "field 'button'", Button.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as for the button; the switch in onViewClicked decides by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, another unbind throws here instead of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.writeTextView = null;
    target.introTextView = null;
    target.imageView = null;
    target.question1EditText = null;
    target.question2EditText = null;
    target.button = null;
    target.rightTextView = null;

    // Listeners are removed through the kept references, because the target's fields were already
    // nulled above.
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    this.target = null;
  }
}
