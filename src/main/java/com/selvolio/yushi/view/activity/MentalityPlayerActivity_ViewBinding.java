/*
 * Binds MentalityPlayerActivity's back icon, labels, cover, seek bar and three playback buttons
 * into the activity's fields. The back icon and the previous, play/pause and next buttons all
 * forward clicks to one onViewClicked(View), which switches on the view id. Each clickable view is
 * also kept in its own field here, so unbind can detach its listener after the activity's
 * references are cleared. unbind may run only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MentalityPlayerActivity_ViewBinding<T extends MentalityPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold only the clickable views; the text views, cover and seek bar need no
   * listener and are not kept.
   */
  private View backImageViewView;

  private View preView;

  private View playView;

  private View nextView;

  @UiThread
  public MentalityPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and the click method, so a missing or wrongly typed view is
    // reported by name.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // Clicks pass through a debouncing wrapper, which ignores a second click that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.mentality_title, "field 'title'", TextView.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.timeTotal = Utils.findRequiredViewAsType(source, R.id.time_total, "field 'timeTotal'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.mentality_player, "field 'player'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover_imageView, "field 'cover'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.pre_play, "field 'pre' and method 'onViewClicked'");
    target.pre = Utils.castView(view, R.id.pre_play, "field 'pre'", Button.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.pause_play, "field 'play'", Button.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_play, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next_play, "field 'next'", Button.class);
    nextView = view;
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
    // Guards against a second unbind, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.title = null;
    target.timeCurrent = null;
    target.timeTotal = null;
    target.player = null;
    target.cover = null;
    target.seekBar = null;
    target.pre = null;
    target.play = null;
    target.next = null;

    // Listeners are detached through the views held here, because the activity's own references
    // were nulled just above.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    preView.setOnClickListener(null);
    preView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
