/*
 * Connects ScrawlingActivity's annotated fields and its click handler to the views in an inflated
 * layout. The constructor looks up each view id in source, checks its type, stores it in the
 * matching field of target, and routes clicks on the "next" and tool views to onViewClicked.
 * unbind reverses this: it clears every field, detaches both click listeners and drops target, so
 * a second call throws.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class ScrawlingActivity_ViewBinding<T extends ScrawlingActivity> implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners.
     */
    private View view2131690597;
    private View view2131689957;

    @UiThread
    public ScrawlingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has a
        // different type, naming the field in the message.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.introTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawling_intro_textview, "field 'introTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_scrawling_imageview, "field 'imageView'", ImageView.class);
        target.scrawlLayout = Utils.findRequiredViewAsType(source, R.id.activity_scrawling_layout, "field 'scrawlLayout'", FrameLayout.class);
        target.drawTextView = Utils.findRequiredViewAsType(source, R.id.activity_scrawling_draw_textview, "field 'drawTextView'", TextView.class);
        // This view is looked up and cast in two steps because, besides filling rightTextView, it
        // also needs a click listener.
        view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
        target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
        view2131690597 = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap cannot start the next
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_scrawling_tool_textview, "field 'toolTextView' and method 'onViewClicked'");
        target.toolTextView = Utils.castView(view, R.id.activity_scrawling_tool_textview, "field 'toolTextView'", TextView.class);
        view2131689957 = view;
        // Both views call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of reaching the listener calls below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImageView = null;
        target.titleTextView = null;
        target.introTextView = null;
        target.imageView = null;
        target.scrawlLayout = null;
        target.drawTextView = null;
        target.rightTextView = null;
        target.toolTextView = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view2131690597.setOnClickListener(null);
        view2131690597 = null;
        view2131689957.setOnClickListener(null);
        view2131689957 = null;

        this.target = null;
    }
}
