/*
 * Binds MandalaActivity's four view fields by id, wires its two clickable views to onViewClicked,
 * and undoes both in unbind. A missing or mistyped view throws in the constructor, and the
 * description string names the field and method involved.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MandalaActivity_ViewBinding<T extends MandalaActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View buttonView;

  /**
   * Holds the same view as the activity's rightTextView field, but as this binding's own
   * reference.
   */
  private View rightTextView;

  @UiThread
  public MandalaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    // Looked up as a plain View first, so one reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_mandala_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_mandala_button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap starts the next activity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextView = view;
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
    target.titleTextView = null;
    target.backImageView = null;
    target.button = null;
    target.rightTextView = null;

    // Removing the listeners releases the anonymous classes that hold a reference to target.
    buttonView.setOnClickListener(null);
    buttonView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
