/*
 * Binds the recruit detail screen's views from a source view into the target activity's fields,
 * and routes taps on its one button to target.onViewClicked(). The constructor does all the
 * binding, and unbind() undoes it. The pair must run in that order and only once each, because a
 * second unbind() throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

/**
 * T is the activity type whose package-visible view fields get assigned, so the binder works with
 * RecruitDetailActivity and any subclass of it.
 */
public class RecruitDetailActivity_ViewBinding<T extends RecruitDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null value here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the button view after the target's button field is nulled, so unbind() can still detach
   * its click listener.
   */
  private View view2131689900;

  @UiThread
  public RecruitDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description names the field in that error message.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.view_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_content_textview, "field 'contentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_time_textview, "field 'timeTextView'", TextView.class);
    target.seeTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_see_textview, "field 'seeTextView'", TextView.class);
    target.guaranteeTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_guarantee_textview, "field 'guaranteeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_date_textview, "field 'dateTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_address_textview, "field 'addressTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_num_textview, "field 'numTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_price_textview, "field 'priceTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_detail_webview, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_recruit_imageview, "field 'imageView'", ImageView.class);
    // The button is looked up and cast in two steps because the same view both fills target.button
    // and receives the click listener. The description mentions both uses.
    View view = Utils.findRequiredView(source, R.id.activity_recruit_detail_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_recruit_detail_button, "field 'button'", Button.class);
    view2131689900 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been dispatched, so a double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), which would otherwise dereference the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.titleBarLayout = null;
    target.contentTextView = null;
    target.timeTextView = null;
    target.seeTextView = null;
    target.guaranteeTextView = null;
    target.dateTextView = null;
    target.addressTextView = null;
    target.numTextView = null;
    target.priceTextView = null;
    target.webView = null;
    target.imageView = null;
    target.button = null;

    // Removing the listener matters because the anonymous listener captures target. Leaving it
    // attached would keep the activity reachable from the view.
    view2131689900.setOnClickListener(null);
    view2131689900 = null;

    this.target = null;
  }
}
