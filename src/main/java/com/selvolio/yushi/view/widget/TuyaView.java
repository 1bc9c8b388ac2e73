/*
 * Lets a finger draw on a bitmap of the size given at construction. Strokes are built as a
 * smoothed Path while the finger moves and are written into the bitmap when it lifts. With the
 * brush they are drawn live on screen only; with the eraser they clear bitmap pixels as the finger
 * moves. The paint's Xfermode tells the two modes apart.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * 涂鸦画板：手指画出所选颜色的笔迹，橡皮擦擦去笔迹，露出下面的图片。
 */
public class TuyaView extends View {
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Path path = new Path();
    private float lastX, lastY;
    private float density;

    public TuyaView(Context context, int width, int height) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // At least 1 by 1, since a bitmap cannot have a zero size.
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 画笔，colorRes 为颜色资源 id
     */
    public void brush(int colorRes) {
        // A null Xfermode is what onDraw and onTouchEvent read as brush mode.
        paint.setXfermode(null);
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        paint.setStrokeWidth(4 * density);
    }

    public void eraser() {
        // CLEAR makes the drawn pixels transparent, along a stroke 20 dp wide.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(20 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always the bitmap's size, whatever the parent asks for.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The pending brush stroke is drawn on top until it is committed; eraser strokes are
        // already in the bitmap.
        if (paint.getXfermode() == null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint between the last and current points, using the last point
                // as the control point, which smooths the line.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                if (paint.getXfermode() != null) {
                    // Redrawing the whole path on each move does no harm with CLEAR, since
                    // clearing the same pixels twice leaves them the same.
                    bitmapCanvas.drawPath(path, paint);
                }
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // Commits the stroke in either mode, then empties the path for the next one.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }
}
