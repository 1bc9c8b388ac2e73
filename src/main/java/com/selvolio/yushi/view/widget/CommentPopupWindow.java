/*
 * Full-screen popup with a comment field and a send button in a bottom panel. It asks for the soft
 * keyboard shortly after it is built. Send calls the listener's sendComment only when the trimmed
 * text is not empty, and the listener reads that text back through getContent. Tapping the root
 * view dismisses the popup.
 */
package com.selvolio.yushi.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CommentPopupWindow extends PopupWindow {
    private Context context;
    private View view;
    private TextView sendTextView;
    private String content;
    private EditText commentEditText;
    private LinearLayout popLayout;
    private OnClickListener onClickListener;

    public CommentPopupWindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_comment_dialog, null);
        commentEditText = view.findViewById(R.id.view_comment_dialog_edittext);
        sendTextView = view.findViewById(R.id.view_comment_dialog_send_textview);
        popLayout=view.findViewById(R.id.view_comment_dialog_bottom_layout);
        Timer timer = new Timer();
        // showSoftInput only works once the field is in a window that is showing, so the request
        // waits 100 ms for the popup to appear; show() should follow soon after construction. The
        // task runs on the Timer's own thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentEditText, 0);
            }
        }, 100);
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContent trims, so whitespace-only input such as "  " becomes "" and shows the
                // empty-content toast instead.
                if (!TextUtils.isEmpty(getContent()))
                    onClickListener.sendComment();
                else
                    ToastUtils.showToast(context, "评论内容不能为空");
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that reach the root dismiss the popup.
                dismiss();
            }
        });
        setPopu();

    }

    @SuppressLint("WrongConstant")
    private void setPopu() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the previous mode, so ADJUST_RESIZE is the one in
        // effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(view);
        popLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.activity_translate_in));
    }

    public void setOnClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Reads and trims the field on every call, and caches the result in content.
     */
    public String getContent() {
        content = commentEditText.getText().toString().trim();
        return content;
    }

    public interface OnClickListener {
        void sendComment();
    }
}
