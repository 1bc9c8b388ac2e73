/*
 * Connects ClipActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor finds each view by id, casts it to the field's type and
 * stores it on the target. The back and confirm views also get a debouncing listener that forwards
 * to onViewClicked. References to those two views are kept so unbind can detach their listeners.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.headclip.ClipImageLayout;

public class ClipActivity_ViewBinding<T extends ClipActivity> implements Unbinder {
  protected T target;

  private View backImageViewView;

  private View rightTextViewView;

  @UiThread
  public ClipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and method that need the view.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_clip_image_layout, "field 'layout'", ClipImageLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.layout = null;

    // Removing the listeners stops these views from holding references back to the activity.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;

    this.target = null;
  }
}
