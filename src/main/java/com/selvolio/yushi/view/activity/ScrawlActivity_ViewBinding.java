/*
 * Connects ScrawlActivity's annotated fields to views in a given layout and sends taps on the back
 * image to onViewClicked. The constructor looks up each required view, casts it to the field's
 * type and attaches a debouncing click listener to the back image. unbind undoes this by nulling
 * every field, removing the listener and dropping the target. unbind can succeed only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class ScrawlActivity_ViewBinding<T extends ScrawlActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View view2131690594;

  @UiThread
  public ScrawlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view2131690594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_textview, "field 'textView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_intro_textview, "field 'introTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_scrawl_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.textView = null;
    target.introTextView = null;
    target.recyclerView = null;

    view2131690594.setOnClickListener(null);
    view2131690594 = null;

    this.target = null;
  }
}
