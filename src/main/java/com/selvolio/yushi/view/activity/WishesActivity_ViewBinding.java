/*
 * Assigns WishesActivity's title-bar and list views from the inflated layout and sends taps on the
 * right title-bar text to the activity's no-argument onViewClicked. Only that view gets a
 * listener, so it is the only one kept in a field for unbind to detach. unbind clears every bound
 * field and throws if it is called a second time.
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

public class WishesActivity_ViewBinding<T extends WishesActivity> implements Unbinder {
  protected T target;

  private View rightTextViewView;

  @UiThread
  public WishesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    View view;
    // findRequiredView fails with this description string in its message if the id is absent, so
    // the layout must define every id bound here.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_wishes_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backImageView = null;
    target.titleTextView = null;
    target.rightTextView = null;
    target.recyclerView = null;

    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;

    this.target = null;
  }
}
