/*
 * Connects the activity's annotated fields to views in its layout and sends back icon clicks to
 * onViewClicked. The constructor finds each view by id, requiring it to exist and have the
 * expected type, and stores it in the target's fields. unbind undoes this by nulling those fields
 * and removing the click listener.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.ProgressWebView;

public class YushiTeacherActivity_ViewBinding<T extends YushiTeacherActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public YushiTeacherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        // Kept so unbind can remove the click listener from this view after the target's fields
        // are cleared.
        backView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_yushi_teacher_webview, "field 'webView'", ProgressWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once: the first call nulls target at its end, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImageView = null;
        target.titleTextView = null;
        target.webView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
