/*
 * Static helpers that render a View into a bitmap, decode a drawable resource, and write a bitmap
 * as PNG under a fixed relative directory.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图的生成与保存。
 */
public class BitmapUtils {

    /**
     * 把 View 当前的内容画成位图
     */
    public static Bitmap getBitmap(View view) {
        // Sizes are clamped to at least 1 because createBitmap rejects zero. A view that has not
        // been laid out therefore yields a blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 资源 id 转位图
     */
    public static Bitmap idFormatBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 以 PNG 保存到 ./sdcard/yushi/名称.png，同名文件被覆盖
     */
    public static void saveMyBitmap(Bitmap bmp, String bitName) throws IOException {
        // The path is relative, so it resolves against the process working directory.
        File dirFile = new File("./sdcard/yushi/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The stream is opened before the try, so a failure here throws IOException to the caller
        // with nothing left to close.
        FileOutputStream out = new FileOutputStream(new File(dirFile, bitName + ".png"));
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // close runs even if compress throws, so the file handle is released.
            out.close();
        }
    }
}
