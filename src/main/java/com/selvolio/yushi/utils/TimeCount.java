/*
 * Drives a verification-code button countdown. While ticking it disables the button and shows the
 * remaining seconds; when finished it re-enables the button with retry text. The caller must
 * invoke start, inherited from CountDownTimer.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.selvolio.yushi.R;

public class TimeCount extends CountDownTimer {

    private TextView btn;
    private Context context;

    /**
     * @param millisInFuture    毫秒为单位 计时的时间
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
     */
    public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.context = context;
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setText(R.string.again_get_captcha_text);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Whole seconds are truncated, e.g. 59800 ms left shows 59.
        btn.setText(context.getString(R.string.click_btn_after_text, String.valueOf(millisUntilFinished / 1000)));
    }
}
