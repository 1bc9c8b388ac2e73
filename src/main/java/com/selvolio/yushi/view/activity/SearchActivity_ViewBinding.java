/*
 * Connects SearchActivity's annotated fields and its click handler to the views in an inflated
 * layout. The constructor looks up each view id in source, checks its type and stores it in
 * target, and it routes clicks on the back and search views to onViewClicked. unbind clears all of
 * these fields, removes both click listeners and drops target, so calling it a second time throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    protected T target;

    /**
     * The back and search views are kept only so unbind can detach their listeners.
     */
    private View view2131690599;
    private View view2131690600;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up and cast separately because this view also receives a click listener.
        view = Utils.findRequiredView(source, R.id.view_title_bar_search_back_imageview, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.view_title_bar_search_back_imageview, "field 'backImageView'", ImageView.class);
        view2131690599 = view;
        // Debouncing stops a fast double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.kewordEditText = Utils.findRequiredViewAsType(source, R.id.view_search_title_bar_edittext, "field 'kewordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_title_bar_search_textview, "field 'searchTextView' and method 'onViewClicked'");
        target.searchTextView = Utils.castView(view, R.id.view_title_bar_search_textview, "field 'searchTextView'", TextView.class);
        view2131690600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_search_refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_search_no_data_textview, "field 'noDataTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImageView = null;
        target.kewordEditText = null;
        target.searchTextView = null;
        target.recyclerView = null;
        target.refreshlayout = null;
        target.noDataTextView = null;

        // Detaching the listeners releases the views' references to the activity.
        view2131690599.setOnClickListener(null);
        view2131690599 = null;
        view2131690600.setOnClickListener(null);
        view2131690600 = null;

        this.target = null;
    }
}
