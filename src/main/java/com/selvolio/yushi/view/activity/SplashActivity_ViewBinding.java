// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects SplashActivity's single image to its field and clears it in unbind; no click handling
 * is involved, so no views are kept.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener captures it; a missing view or one that is not an
   * ImageView aborts construction.
   */
  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_splash_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
