/*
 * Unrelated static helpers: an input filter that strips emoji, checks for mainland phone numbers
 * and all-digit strings, the weekday of the first day of the current month, and WebView setup that
 * then loads a page.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Calendar;

/**
 * 校验、输入过滤、WebView 设置等通用方法。
 */
public class Utils {

    /**
     * 过滤掉输入中的表情符号
     */
    public static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The changed range is walked by code point, not by char, so a surrogate pair is
            // always kept or dropped as a whole.
            StringBuilder builder = new StringBuilder();
            boolean removed = false;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    removed = true;
                } else {
                    builder.append(source, i, i + count);
                }
                i += count;
            }
            // Returning null tells the framework to accept the input as typed, and a string
            // replaces it; typing a, then U+1F600, then b drops the two-char code point and
            // returns "ab".
            return removed ? builder.toString() : null;
        }
    };

    private static boolean isEmoji(int codePoint) {
        // Every supplementary code point, the U+2600 to U+27BF symbol and dingbat block, variation
        // selector U+FE0F and the zero-width joiner U+200D count as emoji, so the parts of joined
        // sequences are removed too.
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isMobileNo(String mobile) {
        // Exactly eleven digits: a 1, then a digit from 3 to 9, then nine more, so a number
        // starting with 12 fails; null or empty gives false.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否全部由数字组成（空串为否）
     */
    public static boolean isNumeric(String str) {
        // \d+ needs at least one digit and nothing else, so signs, spaces and decimal points all
        // give false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 本月 1 号是星期几：星期一到星期六为 1~6，星期日为 7
     */
    public static int getCurrentMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Only the day is moved to the 1st; year and month stay those of the current time in the
        // default time zone.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so Monday's 2 becomes 1, Saturday's 7
        // becomes 6, and Sunday is moved to the end as 7.
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }

    /**
     * 开启 JS 与本地存储，页面内跳转留在当前 WebView 中，并加载 url
     */
    public static void setWebView(WebView webView, String url, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
