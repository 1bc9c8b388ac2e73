/*
 * Loads a local image file into a bitmap, and turns an image picked from the gallery, given as a
 * content Uri, into a file path by reading the media store's DATA column.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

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

    /**
     * 相册所选图片的文件路径，取自 DATA 列；查不到时返回 null
     */
    public static String getPickedPath(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested, and there is no selection or sort; a null cursor
        // means the query could not run.
        Cursor c = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (c == null) {
            return null;
        }
        // The index is -1 when the provider has no such column, and moveToFirst is false for an
        // empty result; either case gives null.
        int columnIndex = c.getColumnIndex(filePathColumn[0]);
        String path = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
        // The cursor is closed on every path past the null check, before the path is returned.
        c.close();
        return path;
    }
}
