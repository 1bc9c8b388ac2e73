/*
 * Confirmation dialog with a title, a message, a cancel button and an action button. Cancel
 * dismisses the dialog. The action button only calls the listener, so closing the dialog
 * afterwards is up to the caller.
 */
package com.selvolio.yushi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvolio.yushi.R;

public class DeleteDialog extends Dialog {
    private View view;
    private TextView titleTextView,
            contentTextView,
            cancelTextView,
            deleteTextView;
    private OnClickListener onClickListener;

    /**
     * Only this constructor inflates the layout and finds the text views that the setters below
     * write to.
     */
    public DeleteDialog(@NonNull Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.view_delete_dialog, null);
        cancelTextView = view.findViewById(R.id.view_delete_dialog_cancel_textview);
        deleteTextView = view.findViewById(R.id.view_delete_dialog_delete_textview);
        contentTextView = view.findViewById(R.id.view_delete_dialog_content_textview);
        titleTextView = view.findViewById(R.id.view_delete_dialog_title_textview);
        setContentView(view);
        // The back key and outside touches do not close it, so only the two buttons or code can
        // end it.
        setCancelable(false);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss; the listener must be set before this tap and must call
                // dismiss() if the dialog should close.
                onClickListener.onClick();
            }
        });
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Overrides Dialog.setTitle(int) so the text goes into the layout's own title view rather than
     * the dialog's window title.
     */
    @Override
    public void setTitle(int titleId) {
        titleTextView.setText(titleId);
    }

    public void setContent(String content) {
        contentTextView.setText(content);
    }

    public void setContent(int contentId) {
        contentTextView.setText(contentId);
    }

    /**
     * Changes only the action button's label; the cancel button keeps its text.
     */
    public void setButton(String text) {
        deleteTextView.setText(text);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
