/*
 * Binds MegaphoneTopicActivity's title bar, list and two buttons by id under a root view, and
 * routes clicks on both buttons to the activity's onViewClicked. The constructor puts each view
 * into the activity's fields and also keeps the two button views in its own fields, so unbind can
 * remove their click listeners. unbind nulls the activity fields, detaches and drops the
 * listeners, then drops the target, and a second call throws.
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

public class MegaphoneTopicActivity_ViewBinding<T extends MegaphoneTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the get-out button so unbind can detach its click listener.
   */
  private View view2131689784;

  /**
   * Keeps the remind button for the same reason.
   */
  private View view2131689785;

  @UiThread
  public MegaphoneTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_megaphone_topic_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The raw view is kept for the listener, while castView checks that it is a Button before
    // storing it in the field.
    view = Utils.findRequiredView(source, R.id.activity_megaphone_topic_get_out_button, "field 'getOutButton' and method 'onViewClicked'");
    target.getOutButton = Utils.castView(view, R.id.activity_megaphone_topic_get_out_button, "field 'getOutButton'", Button.class);
    view2131689784 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_megaphone_topic_remind_someone_button, "field 'remindButton' and method 'onViewClicked'");
    target.remindButton = Utils.castView(view, R.id.activity_megaphone_topic_remind_someone_button, "field 'remindButton'", Button.class);
    view2131689785 = view;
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

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.getOutButton = null;
    target.remindButton = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the cleared target.
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;

    this.target = null;
  }
}
