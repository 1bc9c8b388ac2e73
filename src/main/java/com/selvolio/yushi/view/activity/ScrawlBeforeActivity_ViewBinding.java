/*
 * Connects ScrawlBeforeActivity's annotated fields to views in a given layout and sends taps on
 * three views to onViewClicked. The constructor finds each required view and casts it to its
 * field's type. The base-map image, the start button and the title bar's right text view each get
 * their own debouncing click listener, which passes the tapped view along. unbind nulls all nine
 * fields, detaches the three listeners and clears the target, so it can succeed only once.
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

public class ScrawlBeforeActivity_ViewBinding<T extends ScrawlBeforeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the image view so unbind can remove its click listener after the target's imageView
   * field is nulled.
   */
  private View view2131689949;

  /**
   * Keeps the start button for the same listener cleanup.
   */
  private View view2131689952;

  /**
   * Keeps the title bar's right text view for the same listener cleanup.
   */
  private View view2131690597;

  @UiThread
  public ScrawlBeforeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.thinkTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_before_think_textview, "field 'thinkTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_before_intro_textview, "field 'introTextView'", TextView.class);
    // The image view is looked up as a plain View first, so the same reference can be stored for
    // cleanup and also cast into the field.
    view = Utils.findRequiredView(source, R.id.activity_scrawl_before_imageview, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.activity_scrawl_before_imageview, "field 'imageView'", ImageView.class);
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the tapped view, and onViewClicked
        // switches on its id to choose enlarge, works or start.
        target.onViewClicked(p0);
      }
    });
    target.question1EditText = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_before_question1_edittext, "field 'question1EditText'", EditText.class);
    target.question2EditText = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_before_question2_edittext, "field 'question2EditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_scrawl_before_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_scrawl_before_button, "field 'button'", Button.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A layout missing this id fails here with a message naming both rightTextView and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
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
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.thinkTextView = null;
    target.introTextView = null;
    target.imageView = null;
    target.question1EditText = null;
    target.question2EditText = null;
    target.button = null;
    target.rightTextView = null;

    // Listeners are detached through the stored views, because the target fields that also held
    // them were nulled above.
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    this.target = null;
  }
}
