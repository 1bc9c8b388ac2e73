/*
 * Connects ImaginationActivity's six view fields to the views under a root view. Clicks on the
 * back image, the start button and the right title text all go to the single onViewClicked(View)
 * handler, which tells them apart by view id. Each clicked view is kept in a field so that unbind
 * can detach its listener; unbind may run only once.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class ImaginationActivity_ViewBinding<T extends ImaginationActivity> implements Unbinder {

    /**
     * The bound activity; it is set to null by unbind, and a second unbind call checks for that.
     */
    protected T target;
    private View backImageViewClick;
    private View buttonClick;
    private View rightTextViewClick;

    @UiThread
    public ImaginationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        backImageViewClick = view;
        // The clicked view p0 is passed through so the activity's switch on getId can choose the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_imagination_name_textview, "field 'nameTextView'", TextView.class);
        // Bound for display only; this image has no click handler.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_imagination_imageview, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_imagination_button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.activity_imagination_button, "field 'button'", Button.class);
        buttonClick = view;
        // Debounced like the other two views, so a quick double tap on start opens the drawing
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
        target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
        rightTextViewClick = view;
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backImageView = null;
        target.titleTextView = null;
        target.nameTextView = null;
        target.imageView = null;
        target.button = null;
        target.rightTextView = null;

        // All three listeners are removed before the references are dropped, so no click can reach
        // the activity after its fields are nulled.
        backImageViewClick.setOnClickListener(null);
        backImageViewClick = null;
        buttonClick.setOnClickListener(null);
        buttonClick = null;
        rightTextViewClick.setOnClickListener(null);
        rightTextViewClick = null;

        this.target = null;
    }
}
