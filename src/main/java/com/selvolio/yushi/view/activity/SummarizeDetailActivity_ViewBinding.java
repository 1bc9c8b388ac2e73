/*
 * Copies the activity's layout views into its fields by id and routes clicks on the title-bar
 * right text and the save button to onViewClicked(View). Each lookup is a required one that throws
 * if the id is missing or has the wrong type, so the constructor must run after the layout is set.
 * The two view fields keep the clickable views so unbind can remove their listeners. unbind nulls
 * every bound field, and a second call throws IllegalStateException because target is cleared at
 * its end.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class SummarizeDetailActivity_ViewBinding<T extends SummarizeDetailActivity> implements Unbinder {
    /**
     * The bound activity; null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can detach their click listeners.
     */
    private View view2131690597;
    private View view2131689992;

    @UiThread
    public SummarizeDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
        // Found as a plain View first, so the same object can be cast into the field and also
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'rightTextView' and method 'onViewClicked'");
        target.rightTextView = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'rightTextView'", TextView.class);
        view2131690597 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.targetEditText = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_target_edittext, "field 'targetEditText'", EditText.class);
        target.chaRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_cha_radiobutton, "field 'chaRadioButton'", RadioButton.class);
        target.rightRadioButton = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_right_radiobutton, "field 'rightRadioButton'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_radiogroup, "field 'radioGroup'", RadioGroup.class);
        target.summarizeEditText = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_summarize_edittext, "field 'summarizeEditText'", EditText.class);
        // The save button gets the same handler, which tells the two apart by id.
        view = Utils.findRequiredView(source, R.id.activity_summarize_detail_button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.activity_summarize_detail_button, "field 'button'", Button.class);
        view2131689992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.summarizeLayout = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_summarize_layout, "field 'summarizeLayout'", LinearLayout.class);
        target.targetTextView = Utils.findRequiredViewAsType(source, R.id.activity_summarize_detail_target_textview, "field 'targetTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Field references are dropped so the activity no longer holds these views.
        target.backImageView = null;
        target.titleTextView = null;
        target.rightTextView = null;
        target.targetEditText = null;
        target.chaRadioButton = null;
        target.rightRadioButton = null;
        target.radioGroup = null;
        target.summarizeEditText = null;
        target.button = null;
        target.summarizeLayout = null;
        target.targetTextView = null;

        // Listeners are detached so the views no longer call back into the activity.
        view2131690597.setOnClickListener(null);
        view2131690597 = null;
        view2131689992.setOnClickListener(null);
        view2131689992 = null;

        this.target = null;
    }
}
