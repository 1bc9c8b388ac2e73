package com.selvolio.yushi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片读取。
 */
public class PhotoUtil {

    /**
     * 按路径读取本地图片，路径为空或读取失败时返回 null
     */
    public static Bitmap getLoacalBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
