/*
 * Finds the four views MeditationDetailActivity binds and routes clicks on the start image to its
 * onViewClicked, which toggles playback. All lookups happen in the constructor. unbind nulls the
 * fields, removes the click listener through the kept view reference and marks the binding
 * cleared, so a second call throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MeditationDetailActivity_ViewBinding<T extends MeditationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the start image so its click listener can still be removed after the target's field is
   * nulled.
   */
  private View view2131689778;

  @UiThread
  public MeditationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextvVew = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextvVew'", TextView.class);
    // The start image is looked up once and serves both the field and the click listener, so the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.activity_meditation_imageview, "field 'startImageView' and method 'onViewClicked'");
    target.startImageView = Utils.castView(view, R.id.activity_meditation_imageview, "field 'startImageView'", ImageView.class);
    view2131689778 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_meditation_seekbar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextvVew = null;
    target.startImageView = null;
    target.seekBar = null;

    view2131689778.setOnClickListener(null);
    view2131689778 = null;

    this.target = null;
  }
}
