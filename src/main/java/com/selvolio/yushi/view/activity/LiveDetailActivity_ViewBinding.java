/*
 * Connects the login-free live-detail layout to a LiveDetailActivity: the constructor looks up
 * each required view under source by id, stores it in the matching target field, and attaches
 * click handlers to the buy, send and title-bar right views. All three handlers call the same
 * target.onViewClicked. unbind must come after construction and only once: it nulls every field,
 * removes the three listeners and drops the target, so a second call throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null at the end of unbind, which
   * is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * The raw clickable views are held here rather than read back from target, because unbind nulls
   * the target fields before it removes the listeners.
   */
  private View buyTextViewView;

  private View sendTextViewView;

  private View rightImageViewView;

  @UiThread
  public LiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view has another type, so the layout must contain all these ids.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_videoview, "field 'videoView'", VideoView.class);
    target.detailTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_title_textview, "field 'detailTitleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_content_textview, "field 'contentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_time_textview, "field 'timeTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_price_textview, "field 'priceTextView'", TextView.class);
    // The lookup and the cast are split here because the same view is needed three times: as the
    // typed field, as the saved view for unbind, and as the click target.
    view = Utils.findRequiredView(source, R.id.activity_live_detail_buy_textview, "field 'buyTextView' and method 'onViewClicked'");
    target.buyTextView = Utils.castView(view, R.id.activity_live_detail_buy_textview, "field 'buyTextView'", TextView.class);
    buyTextViewView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on buy reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The buy, send and right-image listeners all forward to this one method, so the activity
        // must tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_message_layout, "field 'messageLayout'", LinearLayout.class);
    target.detailEditText = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_edittext, "field 'detailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_live_detail_send_textview, "field 'sendTextView' and method 'onViewClicked'");
    target.sendTextView = Utils.castView(view, R.id.activity_live_detail_send_textview, "field 'sendTextView'", TextView.class);
    sendTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    rightImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_layout, "field 'detailLayout'", RelativeLayout.class);
    target.expertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_experts_recyclerview, "field 'expertsRecyclerView'", RecyclerView.class);
    target.expertsLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_experts_layout, "field 'expertsLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed one, stops here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released with the layout instead of staying reachable
    // from the activity.
    target.backImageView = null;
    target.titleTextView = null;
    target.videoView = null;
    target.detailTitleTextView = null;
    target.contentTextView = null;
    target.timeTextView = null;
    target.priceTextView = null;
    target.buyTextView = null;
    target.recyclerView = null;
    target.messageLayout = null;
    target.detailEditText = null;
    target.sendTextView = null;
    target.bottomLayout = null;
    target.refreshLayout = null;
    target.rightImageView = null;
    target.detailLayout = null;
    target.expertsRecyclerView = null;
    target.expertsLayout = null;
    target.progressBar = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // captures target; the saved view is used because target.buyTextView is already null.
    buyTextViewView.setOnClickListener(null);
    buyTextViewView = null;
    sendTextViewView.setOnClickListener(null);
    sendTextViewView = null;
    rightImageViewView.setOnClickListener(null);
    rightImageViewView = null;

    // Cleared last, so a failure partway through unbind leaves target set and the guard still
    // passes.
    this.target = null;
  }
}
