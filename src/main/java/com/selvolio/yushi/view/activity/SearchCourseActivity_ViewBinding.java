/*
 * Connects the fields of SearchCourseActivity to the views in its layout, wires the search text
 * view's click to onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * required view by id and type. It keeps the clickable view in view2131690600 so that unbind can
 * remove its listener. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class SearchCourseActivity_ViewBinding<T extends SearchCourseActivity> implements Unbinder {
  protected T target;

  private View view2131690600;

  @UiThread
  public SearchCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout has no view with this id or the view has another
    // type. The quoted text names the field in that error.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_search_back_imageview, "field 'backImageView'", ImageView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.view_search_title_bar_edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_title_bar_search_textview, "field 'searchTextView' and method 'onViewClicked'");
    target.searchTextView = Utils.castView(view, R.id.view_title_bar_search_textview, "field 'searchTextView'", TextView.class);
    view2131690600 = view;
    // DebouncingOnClickListener forwards a click to onViewClicked through doClick and drops
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_search_course_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.edittext = null;
    target.searchTextView = null;
    target.recyclerView = null;
    target.noDataTextView = null;

    // Removing the listener stops the view from holding the anonymous class and, through it, the
    // activity.
    view2131690600.setOnClickListener(null);
    view2131690600 = null;

    this.target = null;
  }
}
