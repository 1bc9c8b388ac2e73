/*
 * Connects MessageActivity's annotated fields to views found in the source view, and sends clicks
 * on the two summary rows to onViewClicked. The constructor looks up each view by id and checks it
 * against the expected class, so a missing or mistyped view fails at bind time, with the field
 * named in the error. unbind reverses this by nulling every field, removing both click listeners
 * and clearing target. Calling unbind a second time throws IllegalStateException.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is what marks the bindings
     * as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the system-message row.
     */
    private View view2131689790;

    /**
     * Kept so that unbind can detach the click listener from the comment row.
     */
    private View view2131689798;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.activity_message_icon_imageview, "field 'iconImageView'", ImageView.class);
        target.systemTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_system_title_textview, "field 'systemTitleTextView'", TextView.class);
        target.systemContentTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_system_content_textview, "field 'systemContentTextView'", TextView.class);
        target.systemTimeTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_system_time_textview, "field 'systemTimeTextView'", TextView.class);
        // Lookup and cast are done separately because the same view is also stored and given a
        // click listener. The description string names both the field and the method in the error.
        view = Utils.findRequiredView(source, R.id.activity_message_system_layout, "field 'messageSystemLayout' and method 'onViewClicked'");
        target.messageSystemLayout = Utils.castView(view, R.id.activity_message_system_layout, "field 'messageSystemLayout'", RelativeLayout.class);
        view2131689790 = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before it reaches
        // onViewClicked, which limits duplicate detail screens from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentIconImageView = Utils.findRequiredViewAsType(source, R.id.activity_message_comment_icon_imageview, "field 'commentIconImageView'", ImageView.class);
        target.commentTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_comment_title_textview, "field 'commentTitleTextView'", TextView.class);
        target.commentContentTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_comment_content_textview, "field 'commentContentTextView'", TextView.class);
        target.commentTimeTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_comment_time_textview, "field 'commentTimeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_message_comment_layout, "field 'commentLayout' and method 'onViewClicked'");
        target.commentLayout = Utils.castView(view, R.id.activity_message_comment_layout, "field 'commentLayout'", RelativeLayout.class);
        view2131689798 = view;
        // Same routing for the comment row; onViewClicked tells the two rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_message_other_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.systemNumTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_system_num_textview, "field 'systemNumTextView'", TextView.class);
        target.commentNumTextView = Utils.findRequiredViewAsType(source, R.id.activity_message_comment_num_textview, "field 'commentNumTextView'", TextView.class);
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
        target.iconImageView = null;
        target.systemTitleTextView = null;
        target.systemContentTextView = null;
        target.systemTimeTextView = null;
        target.messageSystemLayout = null;
        target.commentIconImageView = null;
        target.commentTitleTextView = null;
        target.commentContentTextView = null;
        target.commentTimeTextView = null;
        target.commentLayout = null;
        target.recyclerView = null;
        target.systemNumTextView = null;
        target.commentNumTextView = null;

        // The listeners are removed so the row views stop calling back into the activity after
        // unbinding.
        view2131689790.setOnClickListener(null);
        view2131689790 = null;
        view2131689798.setOnClickListener(null);
        view2131689798 = null;

        this.target = null;
    }
}
