// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's RecyclerView and empty-state TextView into the target's fields, and clears
 * them again in unbind. There are no click listeners to detach.
 */
public class CourseCatalogFragment1_ViewBinding<T extends CourseCatalogFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCatalogFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if the inflated layout lacks this id or
    // the view found there is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_course_catalog_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.fragment_course_catalog_no_data_textview, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noDataTextView = null;

    this.target = null;
  }
}
