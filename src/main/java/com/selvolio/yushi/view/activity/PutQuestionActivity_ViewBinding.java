// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires PutQuestionActivity's widgets to its fields and click handler from a root view, and undoes
 * that wiring in unbind; one instance covers one bind of one activity.
 */
public class PutQuestionActivity_ViewBinding<T extends PutQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the put-question button so unbind can still remove its click listener after the
   * activity's field has been cleared.
   */
  private View view2131231052;

  private View view2131231596;

  /**
   * Every lookup is required, so a layout without one of these ids fails here with an exception
   * naming the field; target is final because the anonymous listeners capture it.
   */
  @UiThread
  public PutQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_put_question, "field 'putbutton' and method 'onViewClicked'");
    target.putbutton = Utils.castView(view, R.id.bt_put_question, "field 'putbutton'", Button.class);
    view2131231052 = view;
    // The debouncing listener filters rapid repeat clicks before they reach the activity; both
    // listeners call the same onViewClicked with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    view2131231596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_input_question = Utils.findRequiredViewAsType(source, R.id.et_input_question, "field 'et_input_question'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.putbutton = null;
    target.backImageView = null;
    target.et_input_question = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;

    this.target = null;
  }
}
