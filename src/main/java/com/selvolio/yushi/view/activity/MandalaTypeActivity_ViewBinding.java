/*
 * Connects MandalaTypeActivity's four bound fields to views found under the given source view, and
 * routes clicks on the switch button to the activity's onViewClicked. The constructor does all
 * lookups at once. unbind nulls the fields, detaches the click listener and marks the binding as
 * cleared, so calling it a second time throws.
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
import com.selvolio.yushi.view.widget.SwitchButton;

public class MandalaTypeActivity_ViewBinding<T extends MandalaTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the switch view so unbind can still remove its click listener after the target's field
   * has been nulled.
   */
  private View view2131689774;

  @UiThread
  public MandalaTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // The switch is looked up once and used both for the field and for the click listener, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.activity_mandala_type_switchbutton, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.activity_mandala_type_switchbutton, "field 'switchButton'", SwitchButton.class);
    view2131689774 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers a single
    // onViewClicked and thus a single refetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_mandala_type_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so this check is what makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.switchButton = null;
    target.recyclerView = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;

    this.target = null;
  }
}
