/*
 * Assigns MessageDetailActivity's four view fields from the source view by id and expected class,
 * and nulls them again in unbind. There are no click listeners here, so unbind only clears the
 * fields and the target. Calling unbind a second time throws IllegalStateException because target
 * is already null.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the field's name in its message if the view is missing or is not
        // of the expected class.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_freshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so that the null check and the field clearing work on the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backImageView = null;
        target.titleTextView = null;
        target.recyclerView = null;
        target.refreshlayout = null;

        this.target = null;
    }
}
