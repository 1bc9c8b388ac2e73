/*
 * Fills AnnouncementRuleActivity's three view fields from the root view and clears them in unbind.
 * Nothing here is clickable, so unbind has no listeners to detach. Each lookup throws if its id is
 * missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class AnnouncementRuleActivity_ViewBinding<T extends AnnouncementRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.ruleImageView = Utils.findRequiredViewAsType(source, R.id.activity_announcement_rule_imageview, "field 'ruleImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.ruleImageView = null;
  }
}
