/*
 * Connects LessonFragment's view fields to views found by id in the inflated layout, and routes
 * clicks on three of those views to onViewClicked. The constructor fills every bound field and
 * puts a debouncing click listener on the search icon, the more link and the login button. It
 * keeps those three views so unbind can detach their listeners later. unbind nulls every field it
 * set and then the target, so a second call throws. LessonFragment's network callbacks use those
 * nulls to skip work once the view is destroyed.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LessonFragment_ViewBinding<T extends LessonFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and checks it to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rightImageViewView;

  private View moreTextViewView;

  private View noLoginButtonView;

  @UiThread
  public LessonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    target.liveTextView = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_live_textview, "field 'liveTextView'", TextView.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_live_recyclerview, "field 'liveRecyclerView'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_live_layout, "field 'liveLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_refreshlayout, "field 'refreshLayout'", NestedScrollView.class);
    // A clickable view is looked up once, cast into its field, and then given the listener, so one
    // lookup serves both the field and the click handling.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    rightImageViewView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_lesson_more_textview, "field 'moreTextView' and method 'onViewClicked'");
    target.moreTextView = Utils.castView(view, R.id.fragment_lesson_more_textview, "field 'moreTextView'", TextView.class);
    moreTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator and pager found here are the views initViewPager ties together.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_lesson_viewpager, "field 'viewPager'", ViewPager.class);
    target.noLoginTextView = Utils.findRequiredViewAsType(source, R.id.view_no_login_textview, "field 'noLoginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_no_login_button, "field 'noLoginButton' and method 'onViewClicked'");
    target.noLoginButton = Utils.castView(view, R.id.view_no_login_button, "field 'noLoginButton'", TextView.class);
    noLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.view_no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // LessonFragment's callbacks detect these nulls through their checks on viewPager and
    // liveRecyclerView.
    target.backImageView = null;
    target.titleTextView = null;
    target.liveTextView = null;
    target.liveRecyclerView = null;
    target.liveLayout = null;
    target.refreshLayout = null;
    target.rightImageView = null;
    target.moreTextView = null;
    target.indicator = null;
    target.viewPager = null;
    target.noLoginTextView = null;
    target.noLoginButton = null;
    target.noLoginLayout = null;

    // Listeners are removed before the views are released so the views no longer call back into
    // the fragment.
    rightImageViewView.setOnClickListener(null);
    rightImageViewView = null;
    moreTextViewView.setOnClickListener(null);
    moreTextViewView = null;
    noLoginButtonView.setOnClickListener(null);
    noLoginButtonView = null;

    this.target = null;
  }
}
