/*
 * Thin static wrappers that pass debug and warning messages, the warning with a throwable,
 * straight to android.util.Log under the caller's tag.
 */
package com.selvolio.yushi.utils;

import android.util.Log;

/**
 * android.util.Log 的简单封装。
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
