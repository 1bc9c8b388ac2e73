/*
 * Binds the dialogue screen's title bar, list, refresh layout, input box, send button and root
 * layout to the activity's fields, and routes taps on the send button to onViewClicked. unbind
 * clears every field, removes that listener and rejects a second call.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class DialogueActivity_ViewBinding<T extends DialogueActivity> implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Only the send view gets a listener here, so it is the one view unbind must detach.
   */
  private View sendView;

  @UiThread
  public DialogueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name if the layout lacks the id or the view has
    // the wrong type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_dialogue_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_dialogue_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.view_comment_edittext, "field 'commentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_comment_send_textview, "field 'sendTextView' and method 'onViewClicked'");
    target.sendTextView = Utils.castView(view, R.id.view_comment_send_textview, "field 'sendTextView'", TextView.class);
    sendView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps triggers one onViewClicked and one
    // send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogueLayout = Utils.findRequiredViewAsType(source, R.id.activity_dialogue_layout, "field 'dialogueLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.commentEditText = null;
    target.sendTextView = null;
    target.dialogueLayout = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
