/*
 * Copies four views of the code screen into the activity's fields by id and routes submit-button
 * clicks to the no-argument onViewClicked. unbind nulls those fields, detaches the listener and
 * clears target. A second unbind throws IllegalStateException. Lookups are required ones that
 * throw on a missing or mistyped id.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class SystemCodeActivity_ViewBinding<T extends SystemCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Submit button kept so unbind can remove its listener.
     */
    private View view2131689995;

    @UiThread
    public SystemCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.activity_system_code_edittext, "field 'codeEditText'", EditText.class);
        // Looked up as a plain View so it can be both cast into the field and given a listener.
        View view = Utils.findRequiredView(source, R.id.activity_system_code_button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.activity_system_code_button, "field 'button'", Button.class);
        view2131689995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view because there is only one clickable control.
                target.onViewClicked();
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.activity_system_code_checkbox, "field 'checkbox'", CheckBox.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_login_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects unbinding a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.codeEditText = null;
        target.button = null;
        target.checkbox = null;
        target.backImageView = null;

        // Detaching the listener stops the button from calling back into the activity.
        view2131689995.setOnClickListener(null);
        view2131689995 = null;

        this.target = null;
    }
}
