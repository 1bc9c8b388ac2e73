/*
 * Crops a bitmap to a centered frame. An ImageView drawn through a Matrix shows the picture, and a
 * BorderView on top masks everything outside the frame. resetMatrix sizes the frame from the view
 * size, padding and aspect ratio, then fits the bitmap so it just covers the frame. Drags and
 * pinches edit the same matrix, and applyMatrix pulls the image back whenever an edge would show
 * inside the frame. clip() replays that matrix into a new bitmap the size of the frame. Every
 * change to size, padding or ratio must go through resetMatrix so that frame and matrix stay
 * consistent.
 */
package com.selvolio.yushi.headclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：图片可拖动、双指缩放，圆形框内的部分由 clip() 返回。
 */
public class ClipImageLayout extends RelativeLayout {

    /**
     * Upper zoom limit relative to minScale: with minScale 0.5 the image can grow to a scale of 2.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private final ImageView imageView;
    private final View borderView;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * true gives a circular frame and false a rectangle; it is fixed by the constructor.
     */
    private final boolean round;

    private Bitmap bitmap;
    /**
     * Pixel gap between the view edges and the frame. It is also applied vertically when the frame
     * would be too tall.
     */
    private float horizontalPadding;
    private int proportionWidth = 1;
    private int proportionHeight = 1;
    /**
     * Scale at which the bitmap just covers the frame; zoom is clamped between this value and four
     * times it.
     */
    private float minScale;
    /**
     * Pointer centroid and pointer count from the previous touch event, used to turn moves into
     * drag deltas.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * Package-private so a subclass can choose a rectangular frame; both public constructors pass
     * true.
     */
    ClipImageLayout(Context context, AttributeSet attrs, boolean round) {
        super(context, attrs);
        this.round = round;
        // Default padding of 20dp, which is 40px at density 2.
        horizontalPadding = dp(20);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderView = new BorderView(context);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the resulting scale. Example: with minScale 1, a current scale of 3.5 and
                // factor 1.5, the target 5.25 is capped at 4. postScale multiplies, so the matrix
                // is scaled by 4/3.5 about the focus point.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(minScale, Math.min(scale * factor, minScale * MAX_SCALE_TIMES));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Refits the new bitmap. If the view is not laid out yet, this does nothing and
        // onSizeChanged refits it later.
        resetMatrix();
    }

    /**
     * 返回框内的图片；圆形框时框外为透明
     */
    public Bitmap clip() {
        // Frame size rounded to whole pixels. Before the first layout the frame is empty, so this
        // returns null.
        int width = Math.round(frame.width());
        int height = Math.round(frame.height());
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        Matrix drawMatrix = new Matrix(matrix);
        // Shifting by the frame's top-left corner moves that corner to the output origin, so the
        // pixels under the frame land at 0,0.
        drawMatrix.postTranslate(-frame.left, -frame.top);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (round) {
            // The shader paints only inside the circle, so the corners of the square output stay
            // transparent.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(drawMatrix);
            paint.setShader(shader);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
        return result;
    }

    /**
     * 裁剪框左右留白（dp）
     */
    void setFramePadding(int paddingDp) {
        // Padding is stored in pixels, and the frame and fit are recomputed at once.
        horizontalPadding = dp(paddingDp);
        resetMatrix();
    }

    /**
     * 裁剪框宽高比
     */
    void setFrameProportion(int width, int height) {
        // Non-positive values are ignored, which also keeps resetMatrix from dividing by zero.
        if (width > 0 && height > 0) {
            proportionWidth = width;
            proportionHeight = height;
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so a resize refits the bitmap and discards any zoom
        // or drag.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, applyMatrix would have nothing to map, so touches fall back to the
        // default handling.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so a pinch both zooms and, through the
        // centroid, pans.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        // Averages all pointer positions. With fingers at (100,200) and (300,400) the centroid is
        // (200,300), so two-finger moves pan by the centroid's motion.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A drag step is applied only when the pointer count matches the previous event.
                // Otherwise the centroid jumps when a finger lands or lifts, which would fling the
                // image.
                if (count == lastPointerCount) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // count is overwritten so the next MOVE cannot match. It becomes 0 after the
                // gesture ends and -1 after one finger lifts. In the second case one move with the
                // new count resyncs lastX and lastY before dragging resumes.
                count = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                count = -1;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastPointerCount = count;
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void resetMatrix() {
        float w = getWidth();
        float h = getHeight();
        // Before layout the size is zero; the method returns early and onSizeChanged calls it
        // again later.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The frame width fills the view minus padding on both sides, and the height follows the
        // ratio. If that is too tall, the height is capped and the width recomputed. Example: a
        // 1080x1920 view with 40px padding and ratio 10:7 gives a centered 1000x700 frame.
        float frameWidth = w - 2 * horizontalPadding;
        float frameHeight = frameWidth * proportionHeight / proportionWidth;
        if (frameHeight > h - 2 * horizontalPadding) {
            frameHeight = h - 2 * horizontalPadding;
            frameWidth = frameHeight * proportionWidth / proportionHeight;
        }
        frame.set((w - frameWidth) / 2, (h - frameHeight) / 2, (w + frameWidth) / 2, (h + frameHeight) / 2);
        if (bitmap != null) {
            // Takes the larger ratio so both sides cover the frame. A 2000x1000 bitmap in a
            // 1000x700 frame gives max(0.5, 0.7) = 0.7, which makes it 1400x700.
            minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.reset();
            matrix.postScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                    frame.centerY() - bitmap.getHeight() * minScale / 2);
            applyMatrix();
        }
        // The mask depends only on the frame, so it is redrawn even when there is no bitmap.
        borderView.invalidate();
    }

    /**
     * 保证图片始终盖满裁剪框，再交给 ImageView 显示
     */
    private void applyMatrix() {
        // Maps the bitmap's own bounds through the matrix to find where it sits on screen.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // At most one side per axis can leave a gap, because the scale never drops below minScale
        // and the image is therefore at least as large as the frame. The shift moves that edge
        // back onto the frame edge.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        // A separate copy is handed over, so the view never shares this mutable matrix.
        imageView.setImageMatrix(new Matrix(matrix));
    }

    /**
     * Reading only the x scale is enough, because only uniform scales and translations are ever
     * applied.
     */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * 框外半透明遮罩和白色边框
     */
    private class BorderView extends View {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BorderView(Context context) {
            super(context);
            // Alpha 0xAA dims the area outside the frame to about two-thirds opaque black.
            maskPaint.setColor(0xAA000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(dp(1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With EVEN_ODD, the area inside both the full-view rectangle and the frame shape
            // counts as outside. The mask therefore covers only the region around the frame.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (round) {
                // The circle's diameter is the frame's shorter side, matching the circle drawn in
                // clip().
                float radius = Math.min(frame.width(), frame.height()) / 2;
                path.addCircle(frame.centerX(), frame.centerY(), radius, Path.Direction.CW);
                canvas.drawPath(path, maskPaint);
                canvas.drawCircle(frame.centerX(), frame.centerY(), radius, borderPaint);
            } else {
                path.addRect(frame, Path.Direction.CW);
                canvas.drawPath(path, maskPaint);
                canvas.drawRect(frame, borderPaint);
            }
        }
    }
}
