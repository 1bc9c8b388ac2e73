/*
 * Connects a PublishActivity instance to the views of its inflated layout. The constructor looks
 * up each required view by id, casts it and stores it in the activity's fields. It also routes
 * clicks on the back image, the right-hand title text and the visibility row to the activity's
 * single onViewClicked. unbind reverses this by nulling every field and detaching the three click
 * listeners, and it may run only once per binding.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.selvolio.yushi.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; a null value afterwards marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the back image's click listener, because unbind nulls
   * target.backImageView before it removes listeners.
   */
  private View view2131690594;

  /**
   * Same role for the right-hand title text view.
   */
  private View view2131690597;

  /**
   * Same role for the visibility row layout.
   */
  private View view2131689873;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view2131690594 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself.
    // All three listeners call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_publish_edittext, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_publish_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.visibleTextView = Utils.findRequiredViewAsType(source, R.id.activity_publish_visible_textview, "field 'visibleTextView'", TextView.class);
    target.visibleText = Utils.findRequiredViewAsType(source, R.id.activity_publish_visible_text, "field 'visibleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_publish_visible_layout, "field 'visibleLayout' and method 'onViewClicked'");
    target.visibleLayout = Utils.castView(view, R.id.activity_publish_visible_layout, "field 'visibleLayout'", RelativeLayout.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.activity_publish_type_textview, "field 'typeTextView'", TextView.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.activity_publish_choose_layout, "field 'chooseLayout'", MultiLineChooseLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.activity_publish_feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    target.contactEditText = Utils.findRequiredViewAsType(source, R.id.activity_publish_contact_edittext, "field 'contactEditText'", EditText.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.activity_publish_contact_layout, "field 'contactLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.editText = null;
    target.recyclerView = null;
    target.visibleTextView = null;
    target.visibleText = null;
    target.visibleLayout = null;
    target.typeTextView = null;
    target.chooseLayout = null;
    target.feedbackLayout = null;
    target.contactEditText = null;
    target.contactLayout = null;

    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;

    this.target = null;
  }
}
