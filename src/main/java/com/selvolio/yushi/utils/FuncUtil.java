/*
 * Reads the current display metrics to get the width and to convert units.
 */
package com.selvolio.yushi.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算。
 */
public class FuncUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dp2Px(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5dp at density 3 gives 4.5 +
        // 0.5, truncated to 5px.
        return (int) (dp * density + 0.5f);
    }
}
