/*
 * Reuses ClipImageLayout with a rectangular frame and makes its padding and ratio setters public.
 * Each setter refits the image immediately.
 */
package com.selvolio.yushi.headclip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 封面裁剪：矩形框，可设左右留白和宽高比，图片可拖动、缩放，clip() 返回框内部分。
 */
public class ClipRectangleLayout extends ClipImageLayout {

    public ClipRectangleLayout(Context context) {
        this(context, null);
    }

    public ClipRectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * 裁剪框左右留白（dp）
     */
    public void setHorizontalPadding(int padding) {
        setFramePadding(padding);
    }

    /**
     * 裁剪框宽高比，如 10:7
     */
    public void setProportion(int width, int height) {
        setFrameProportion(width, height);
    }

    /**
     * 按屏幕宽度采样读取本地图片并显示
     */
    public void setImageDrawable(String path) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Passes the screen width as both targets, so the sampled bitmap keeps each side at least
        // about that wide unless the file is smaller. A failed decode passes null, which leaves
        // touches and clip() inactive.
        setBitmap(ImageTools.convertToBitmap(path, width, width));
    }
}
