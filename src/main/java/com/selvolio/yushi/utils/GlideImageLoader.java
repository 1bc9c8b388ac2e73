/*
 * Lets the image picker draw local files through Glide: each path becomes a file URI that is
 * loaded into the given view.
 */
package com.selvolio.yushi.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker 的图片加载器，用 Glide 加载本地图片。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are not used, and ALL caches both the source and the
        // transformed results on disk.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Does nothing, so Glide's memory cache is left untouched.
     */
    @Override
    public void clearMemoryCache() {
    }
}
