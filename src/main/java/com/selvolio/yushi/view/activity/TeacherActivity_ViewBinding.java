/*
 * Copies the teacher screen's back icon, recycler and title into the activity's fields by id, with
 * back-icon clicks going to onViewClicked, which closes the activity. unbind nulls the fields,
 * detaches the click listener and clears target. A repeated unbind throws IllegalStateException.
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

public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon kept so unbind can detach its listener.
     */
    private View view2131690594;

    @UiThread
    public TeacherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Found as a plain View so it can be cast into the field and also receive the listener.
        View view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        view2131690594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_teacher_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImageView = null;
        target.recyclerView = null;
        target.titleTextView = null;

        // Removing the listener drops the back icon's link to the activity.
        view2131690594.setOnClickListener(null);
        view2131690594 = null;

        this.target = null;
    }
}
