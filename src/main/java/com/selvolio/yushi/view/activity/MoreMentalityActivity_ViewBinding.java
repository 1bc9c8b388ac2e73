// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the back image, list and title text of a MoreMentalityActivity into its fields, and sends
 * back-image clicks to onViewClicked with the clicked view.
 */
public class MoreMentalityActivity_ViewBinding<T extends MoreMentalityActivity> implements Unbinder {
  protected T target;

  private View view2131231596;

  @UiThread
  public MoreMentalityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required: binding throws if the layout lacks the title bar's back image.
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    // Kept so that unbind can detach the listener.
    view2131231596 = view;
    // Debouncing drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list id reads more_mentality_recycleview, and the lookup uses it as it stands.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more_mentality_recycleview, "field 'recyclerView'", RecyclerView.class);
    // The title text goes into a field named title, not titleTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.recyclerView = null;
    target.title = null;

    // Removing the listener drops the reference its anonymous class holds to the target.
    view2131231596.setOnClickListener(null);
    view2131231596 = null;

    this.target = null;
  }
}
