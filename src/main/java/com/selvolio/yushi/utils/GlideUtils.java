/*
 * Thin wrappers that start a Glide request for a path and load it into an ImageView, optionally
 * with placeholder or error images and a crop. The round variants chain CenterCrop with
 * RoundTransform: the image is first cropped to fill the view, then clipped to rounded corners or
 * a circle. RoundTransform's getId gives each shape and radius its own cache key.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide 3.7.0 图片加载的封装：普通、带占位图、圆角、圆形。
 */
public class GlideUtils {

    /**
     * 圆角半径（dp）
     */
    private static final float ROUND_RADIUS_DP = 5f;

    /**
     * Plain load with no placeholder, no error image and no transform.
     */
    public static void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 加载中和加载失败时都显示 defaultRes
     */
    public static void loadImageView(Context context, String path, ImageView imageView, int defaultRes) {
        Glide.with(context).load(path).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 加载中显示 loadingRes
     */
    public static void loadImageViewLoding(Context context, String path, ImageView imageView, int loadingRes) {
        // Unlike the overload above, this one sets no error drawable.
        Glide.with(context).load(path).placeholder(loadingRes).into(imageView);
    }

    /**
     * 居中裁剪后加圆角
     */
    public static void loadImageViewRound(Context context, String path, ImageView imageView) {
        // Order matters: CenterCrop first fits the bitmap to the view, so the rounded corners land
        // on the visible edges.
        Glide.with(context).load(path)
                .transform(new CenterCrop(context), new RoundTransform(context, false))
                .into(imageView);
    }

    /**
     * Same rounded crop, with defaultRes shown while loading and after a failure.
     */
    public static void loadImageViewRound(Context context, String path, ImageView imageView, int defaultRes) {
        Glide.with(context).load(path).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(context), new RoundTransform(context, false))
                .into(imageView);
    }

    /**
     * 裁成圆形（头像），不做渐显动画以便自定义圆形控件能直接绘制位图
     */
    public static void loadRoundBitmap(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).dontAnimate()
                .transform(new CenterCrop(context), new RoundTransform(context, true))
                .into(imageView);
    }

    /**
     * 圆形或圆角变换
     */
    private static class RoundTransform extends BitmapTransformation {

        private final boolean circle;
        /**
         * Fixed at creation from the device density, so 5dp becomes 15px at density 3. It is not
         * used for circles.
         */
        private final float radius;

        RoundTransform(Context context, boolean circle) {
            super(context);
            this.circle = circle;
            this.radius = ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            int left = 0;
            int top = 0;
            // For circles the largest centered square is taken: 300x200 gives size 200 with left
            // 50 and top 0.
            if (circle) {
                int size = Math.min(width, height);
                left = (width - size) / 2;
                top = (height - size) / 2;
                width = size;
                height = size;
            }
            // Reuses a pooled bitmap of this size when one is available, and otherwise allocates a
            // new one.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Shifts the shader so the centered square's corner sits at the output origin. Rounded
            // corners keep the whole bitmap, so they need no shift.
            if (left != 0 || top != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-left, -top);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            if (circle) {
                float r = width / 2f;
                // The circle fills the square output and leaves its corners unpainted.
                canvas.drawCircle(r, r, r, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id, so it must differ by shape and radius. All
            // circles share one id because the radius does not affect them.
            return "GlideUtils.RoundTransform" + (circle ? ".circle" : "." + radius);
        }
    }
}
