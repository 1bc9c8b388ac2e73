/*
 * Binds CampusFragment's annotated view fields by id and sends clicks on four of those views to
 * its onViewClicked; unbind reverses all of this. The constructor finds each required view in the
 * source tree and assigns it to the target. The four clickable views are also kept in this
 * object's own fields so unbind can remove their listeners. unbind nulls the target's fields,
 * which is the state the fragment's callbacks test, and it can run only once per binding.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;

public class CampusFragment_ViewBinding<T extends CampusFragment> implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131690598;

  private View view2131690069;

  private View view2131690491;

  private View view2131690492;

  @UiThread
  public CampusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so every
    // field is non-null once construction finishes.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // For a clickable view, one lookup feeds both the field assignment and the listener, so the
    // lookup and the typed cast are separate steps.
    view = Utils.findRequiredView(source, R.id.view_title_bar_right_imageview, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.view_title_bar_right_imageview, "field 'rightImageView'", ImageView.class);
    view2131690598 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_campus_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_campus_refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.fragment_campus_head_imageview, "field 'headImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_campus_name_textview, "field 'nameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_campus_head_layout, "field 'headLayout' and method 'onViewClicked'");
    target.headLayout = Utils.castView(view, R.id.fragment_campus_head_layout, "field 'headLayout'", LinearLayout.class);
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noLoginTextView = Utils.findRequiredViewAsType(source, R.id.view_no_login_textview, "field 'noLoginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_no_login_button, "field 'noLoginButton' and method 'onViewClicked'");
    target.noLoginButton = Utils.castView(view, R.id.view_no_login_button, "field 'noLoginButton'", TextView.class);
    view2131690491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wx_login_button, "field 'wxLoginButton' and method 'onViewClicked'");
    target.wxLoginButton = Utils.castView(view, R.id.view_wx_login_button, "field 'wxLoginButton'", Button.class);
    view2131690492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.view_no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    target.noDataTextview = Utils.findRequiredViewAsType(source, R.id.fragment_campus_no_data_textview, "field 'noDataTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, so the fragment must call it exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared, so the fragment stops referring to views after its view is
    // destroyed.
    target.backImageView = null;
    target.titleTextView = null;
    target.rightImageView = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.headLayout = null;
    target.noLoginTextView = null;
    target.noLoginButton = null;
    target.wxLoginButton = null;
    target.noLoginLayout = null;
    target.noDataTextview = null;

    // Each listener is removed before its view reference is dropped, so the view no longer reaches
    // the target through the anonymous listener.
    view2131690598.setOnClickListener(null);
    view2131690598 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690491.setOnClickListener(null);
    view2131690491 = null;
    view2131690492.setOnClickListener(null);
    view2131690492 = null;

    // Cleared last. From here on, any further unbind call throws.
    this.target = null;
  }
}
