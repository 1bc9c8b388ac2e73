// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the title bar and the two photo-source text views of a ChangeCoverActivity into its fields;
 * both text views send clicks to the same onViewClicked, which receives the clicked view.
 */
public class ChangeCoverActivity_ViewBinding<T extends ChangeCoverActivity> implements Unbinder {
  protected T target;

  private View view2131230865;

  private View view2131230866;

  @UiThread
  public ChangeCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is bound as a field only; this binding attaches no click listener to it.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // Required: binding throws if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.activity_change_cover_photo_textview, "field 'photoTextView' and method 'onViewClicked'");
    target.photoTextView = Utils.castView(view, R.id.activity_change_cover_photo_textview, "field 'photoTextView'", TextView.class);
    // view2131230865 and view2131230866 keep the two clickable views so that unbind can detach
    // their listeners.
    view2131230865 = view;
    // Debouncing drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so that one handler can serve both options.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_change_cover_photograph_textview, "field 'photographTextView' and method 'onViewClicked'");
    target.photographTextView = Utils.castView(view, R.id.activity_change_cover_photograph_textview, "field 'photographTextView'", TextView.class);
    view2131230866 = view;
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
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.photoTextView = null;
    target.photographTextView = null;

    // Both listeners are detached before the references are dropped, so no click can reach a
    // target whose fields are now null.
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;

    this.target = null;
  }
}
