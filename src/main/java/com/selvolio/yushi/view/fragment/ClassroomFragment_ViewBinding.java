/*
 * Attaches ClassroomFragment's ten annotated view fields to views found in a source view, and
 * sends clicks on four of them to target.onViewClicked. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which throw with the given description when a
 * view is missing or has the wrong type. The four clickable views are also kept in fields of their
 * own. unbind nulls every target field, removes the four listeners and clears target, so it can
 * succeed only once per binding.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassroomFragment_ViewBinding<T extends ClassroomFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then fails at the check
     * below.
     */
    protected T target;
    /**
     * The four clickable views, each given one listener in the constructor and kept so unbind can
     * remove that listener.
     */
    private View view2131690597;
    private View view2131690594;
    private View view2131690492;
    private View view2131690491;

    @UiThread
    public ClassroomFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        // The lookup and the cast are separate steps, so the same View is both stored in the
        // target field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'filtrateTextView' and method 'onViewClicked'");
        target.filtrateTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'filtrateTextView'", TextView.class);
        view2131690597 = view;
        // ButterKnife's debouncing listener drops a click that arrives while it is still blocked
        // after an earlier one, then passes the accepted click to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id is bound to the field rightImageView, and its clicks go to the same
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.view_title_bar_back_imageview, "field 'rightImageView' and method 'onViewClicked'");
        target.rightImageView = Utils.castView(view, R.id.view_title_bar_back_imageview, "field 'rightImageView'", ImageView.class);
        view2131690594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_classroom_indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_classroom_viewpager, "field 'viewPager'", ViewPager.class);
        target.classroomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_classroom_layout, "field 'classroomLayout'", LinearLayout.class);
        target.noLoginTextView = Utils.findRequiredViewAsType(source, R.id.view_no_login_textview, "field 'noLoginTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_wx_login_button, "field 'wxLoginTextView' and method 'onViewClicked'");
        target.wxLoginTextView = Utils.castView(view, R.id.view_wx_login_button, "field 'wxLoginTextView'", Button.class);
        view2131690492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_no_login_button, "field 'noLoginButton' and method 'onViewClicked'");
        target.noLoginButton = Utils.castView(view, R.id.view_no_login_button, "field 'noLoginButton'", TextView.class);
        view2131690491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.view_no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the null check and the field clearing use one reference.
        T target = this.target;
        if (target == null) {
            // Calling unbind twice throws here, so each binding must be released exactly once, as
            // ClassroomFragment does in onDestroyView.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this, every annotated field of the fragment is null, so code that runs later must
        // not use them without a check.
        target.titleTextView = null;
        target.filtrateTextView = null;
        target.rightImageView = null;
        target.indicator = null;
        target.viewPager = null;
        target.classroomLayout = null;
        target.noLoginTextView = null;
        target.wxLoginTextView = null;
        target.noLoginButton = null;
        target.noLoginLayout = null;

        // Listeners are removed from the stored views, which no longer depend on the target fields
        // cleared above.
        view2131690597.setOnClickListener(null);
        view2131690597 = null;
        view2131690594.setOnClickListener(null);
        view2131690594 = null;
        view2131690492.setOnClickListener(null);
        view2131690492 = null;
        view2131690491.setOnClickListener(null);
        view2131690491 = null;

        this.target = null;
    }
}
