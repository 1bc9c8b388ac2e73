/*
 * Connects HistoryCourseActivity's view fields to the views under a root view and sends clicks on
 * the right title text to onViewClicked. Build it with the activity and its root view, and call
 * unbind once, when those views are no longer used.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class HistoryCourseActivity_ViewBinding<T extends HistoryCourseActivity> implements Unbinder {

    protected T target;
    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View rightTextViewClick;

    @UiThread
    public HistoryCourseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has the wrong type. The quoted text names the field in that error.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        // This one view fills the rightTextView field and also carries the click binding, as the
        // description string records.
        view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
        target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
        rightTextViewClick = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not send two
        // clean-history requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.activity_history_no_data_textview, "field 'noDataTextView'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backImageView = null;
        target.titleTextView = null;
        target.recyclerView = null;
        target.rightTextView = null;
        target.noDataTextView = null;

        // Detaching the listener stops a late click from reaching an activity whose fields are now
        // null.
        rightTextViewClick.setOnClickListener(null);
        rightTextViewClick = null;

        this.target = null;
    }
}
