/*
 * Static, stateless helpers that move bitmaps between files, JPEG or PNG bytes and Base64 text.
 * Decoding downsamples toward a target size, and compression lowers JPEG quality in steps.
 */
package com.selvolio.yushi.headclip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像/封面用到的位图读取、保存、压缩与转码。
 */
public class ImageTools {

    /**
     * 最大压缩到的字节数
     */
    private static final int MAX_BYTES = 100 * 1024;

    /**
     * 按目标宽高取采样率读取图片，结果不小于约 w×h，读取失败返回 null
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (w > 0 && h > 0) {
            // Takes the smaller ratio so neither side drops below its target. A 4000x3000 file
            // with target 1080x1080 gives min(3, 2) = 2. Whenever the ratios come out below 1, the
            // sample stays 1.
            sample = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以 PNG 保存到指定路径，父目录不存在时先创建
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // If the directory still cannot be created, opening the stream throws
        // FileNotFoundException, and the catch below reports it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Failures are only printed, so the caller is not told whether the file was written.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按 JPEG 逐步降低质量，直到不超过 100KB（质量最低 10）
     */
    public static Bitmap compBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality by 10 until the bytes fit 100KB or quality reaches 10. That means at most
        // ten encodes (100, 90, ..., 10), and the result can still exceed the limit at quality 10.
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The decoded bitmap keeps the input's width and height; only the JPEG detail differs.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 位图转 JPEG 的 Base64 字符串，位图为空时返回 null
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always JPEG at quality 100 with no size cap, so any transparency is lost. NO_WRAP keeps
        // the text free of line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
