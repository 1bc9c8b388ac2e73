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
 * Connects RelaxationActivity's title bar and its three image buttons to the activity's fields,
 * sends all three taps to one onViewClicked, and reverses this in unbind.
 */
public class RelaxationActivity_ViewBinding<T extends RelaxationActivity> implements Unbinder {
  protected T target;

  /**
   * view2131231090, view2131231091 and view2131231092 hold the draw, meditation and bottle images
   * so their listeners can be removed in unbind.
   */
  private View view2131231090;

  private View view2131231091;

  private View view2131231092;

  /**
   * A missing id or a view of the wrong class aborts construction with an exception that names the
   * field; target is final because the listeners capture it.
   */
  @UiThread
  public RelaxationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow and title are only bound to fields; this binding gives them no listener.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_reaxation_draw_imageview, "field 'drawImageView' and method 'onViewClicked'");
    target.drawImageView = Utils.castView(view, R.id.activity_reaxation_draw_imageview, "field 'drawImageView'", ImageView.class);
    view2131231090 = view;
    // Rapid repeat taps are filtered by the debouncing listener; the activity has to tell the
    // three images apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reaxation_meditation_imageview, "field 'meditationImageView' and method 'onViewClicked'");
    target.meditationImageView = Utils.castView(view, R.id.activity_reaxation_meditation_imageview, "field 'meditationImageView'", ImageView.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reaxation_bottle_imageview, "field 'bottleImageView' and method 'onViewClicked'");
    target.bottleImageView = Utils.castView(view, R.id.activity_reaxation_bottle_imageview, "field 'bottleImageView'", ImageView.class);
    view2131231092 = view;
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
    // The target is cleared at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.drawImageView = null;
    target.meditationImageView = null;
    target.bottleImageView = null;

    // Removing the listeners breaks the link from the views to the captured activity.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;

    this.target = null;
  }
}
