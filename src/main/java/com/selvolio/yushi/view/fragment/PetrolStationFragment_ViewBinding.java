// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the list and its SmartRefreshLayout wrapper in the fragment's view and stores them in
 * the target. unbind reverses this and may run only once.
 */
public class PetrolStationFragment_ViewBinding<T extends PetrolStationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PetrolStationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_petrol_station_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The view under this id must be a SmartRefreshLayout, or construction throws with 'field
    // refreshLayout' in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_petrol_station_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
