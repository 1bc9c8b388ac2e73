/*
 * Binds NewsDetailActivity's back image, title text, web view and share image to the given layout,
 * and routes clicks on both images to onViewClicked. The clicked view is passed along so the
 * handler can switch on its id. unbind clears the fields and removes both click listeners.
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
import com.selvolio.yushi.view.widget.ProgressWebView;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the target's
   * fields are set to null.
   */
  private View backImageView;

  private View rightImageView;

  @UiThread
  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked uses its id to tell back from share.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_bar_title_textview, "field 'titleTextView'");
    target.titleTextView = Utils.castView(view, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_news_detail_webview, "field 'webView'");
    target.webView = Utils.castView(view, R.id.activity_news_detail_webview, "field 'webView'", ProgressWebView.class);
    // Binding fails here if the layout lacks the right-hand image, even when page is not 1 and no
    // share is offered.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    rightImageView = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.webView = null;
    target.rightImageView = null;

    // Both listeners are removed before their references are dropped, so neither view keeps a
    // listener that points at the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;

    this.target = null;
  }
}
