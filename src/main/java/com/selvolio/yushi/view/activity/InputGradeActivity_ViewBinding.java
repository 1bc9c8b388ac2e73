/*
 * Connects InputGradeActivity's five view fields to the views under a root view. Clicks on the
 * right title text and the save button both go to onViewClicked(View), which tells them apart by
 * view id. Those two views are kept in fields so unbind can detach their listeners, and unbind may
 * run only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class InputGradeActivity_ViewBinding<T extends InputGradeActivity> implements Unbinder {

    protected T target;
    private View rightTextViewClick;
    private View buttonClick;

    @UiThread
    public InputGradeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The back image is only bound here, with no click routed through this class.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
        target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
        rightTextViewClick = view;
        // Debouncing drops rapid repeat taps, so one tap on save sends one batch of requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_input_grade_recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_input_grade_button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.activity_input_grade_button, "field 'button'", Button.class);
        buttonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backImageView = null;
        target.titleTextView = null;
        target.rightTextView = null;
        target.recyclerView = null;
        target.button = null;

        // Both listeners are removed before the view fields are nulled, so a late tap cannot reach
        // the cleared activity.
        rightTextViewClick.setOnClickListener(null);
        rightTextViewClick = null;
        buttonClick.setOnClickListener(null);
        buttonClick = null;

        this.target = null;
    }
}
