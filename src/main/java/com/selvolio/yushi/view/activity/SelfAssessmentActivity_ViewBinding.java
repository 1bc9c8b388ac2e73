/*
 * Binds the title bar, list and submit button of SelfAssessmentActivity to their layout views and
 * routes the button click to onViewClicked. The button view is also kept in view2131689964, so
 * unbind can detach its listener before clearing the activity fields and the target. unbind throws
 * IllegalStateException if called again.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class SelfAssessmentActivity_ViewBinding<T extends SelfAssessmentActivity> implements Unbinder {
  protected T target;

  private View view2131689964;

  @UiThread
  public SelfAssessmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_self_assessment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up once as a plain View and then cast to Button. That single lookup
    // serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_self_assessment_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_self_assessment_button, "field 'button'", Button.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click reaches onViewClicked through the debouncing listener, which drops rapid
        // repeats.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.button = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131689964.setOnClickListener(null);
    view2131689964 = null;

    this.target = null;
  }
}
