/*
 * Binds the call center screen's ten view fields by id and routes clicks on five of them to the
 * activity's single onViewClicked, which tells them apart by view id. The five are the three
 * contact rows and the FAQ and feedback texts. Each clickable view is also kept in a private field
 * of this binding, so unbind can detach its listener after clearing the activity's fields. Lookups
 * throw when an id is missing or a view has the wrong class.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class CallCenterActivity_ViewBinding<T extends CallCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener; they are
   * set in the constructor and nulled in unbind.
   */
  private View view2131689654;

  private View view2131689657;

  private View view2131689660;

  private View view2131689663;

  private View view2131689664;

  @UiThread
  public CallCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found with findRequiredView, cast to the field's class, then
    // given a listener.
    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.wechatTextView = Utils.findRequiredViewAsType(source, R.id.activity_call_center_service_wechat_textview, "field 'wechatTextView'", TextView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.activity_call_center_service_wechat_layout, "field 'wechatLayout' and method 'onViewClicked'");
    target.wechatLayout = Utils.castView(view, R.id.activity_call_center_service_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    view2131689654 = view;
    // DebouncingOnClickListener ignores a repeated click until it re-enables itself on a later
    // pass of the main thread, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.telTextView = Utils.findRequiredViewAsType(source, R.id.activity_call_center_service_tel_textview, "field 'telTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_call_center_service_tel_layout, "field 'telLayout' and method 'onViewClicked'");
    target.telLayout = Utils.castView(view, R.id.activity_call_center_service_tel_layout, "field 'telLayout'", RelativeLayout.class);
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.activity_call_center_service_email_textview, "field 'emailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_call_center_service_email_layout, "field 'emailLayout' and method 'onViewClicked'");
    target.emailLayout = Utils.castView(view, R.id.activity_call_center_service_email_layout, "field 'emailLayout'", RelativeLayout.class);
    view2131689660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_call_center_faq_text, "field 'faqText' and method 'onViewClicked'");
    target.faqText = Utils.castView(view, R.id.activity_call_center_faq_text, "field 'faqText'", TextView.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_call_center_feedback_text, "field 'feedbackText' and method 'onViewClicked'");
    target.feedbackText = Utils.castView(view, R.id.activity_call_center_feedback_text, "field 'feedbackText'", TextView.class);
    view2131689664 = view;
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
    // target is read and nulled first, so unbinding twice throws rather than clearing fields that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.wechatTextView = null;
    target.wechatLayout = null;
    target.telTextView = null;
    target.telLayout = null;
    target.emailTextView = null;
    target.emailLayout = null;
    target.faqText = null;
    target.feedbackText = null;

    // Each listener captured the final target from the constructor, so removing it drops the
    // reference the view held to the activity through its listener.
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
  }
}
