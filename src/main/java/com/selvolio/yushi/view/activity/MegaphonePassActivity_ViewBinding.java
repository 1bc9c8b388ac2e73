/*
 * Binds MegaphonePassActivity's back image, title text and recycler view by id under a root view,
 * and clears them again. The fields are set in the constructor, so they can be used right after
 * binding. unbind nulls them and the target, and a second unbind throws IllegalStateException.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MegaphonePassActivity_ViewBinding<T extends MegaphonePassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MegaphonePassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_megaphone_pass_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
