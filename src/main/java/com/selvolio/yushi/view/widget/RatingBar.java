/*
 * Draws five stars and, when clickable, turns a touch into a whole-star rating. setStar clamps and
 * stores the value, then redraws. onTouchEvent maps the finger's x to a star count, stores it
 * through setStar and tells the listener only when it changed. onDraw fills each star whose index
 * is below the stored value.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：setStar 显示分数，可点击时按手指位置整颗星评分并回调。
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamped to 0..5, so e.g. 7 draws five stars.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp per star: the wanted size is five stars wide and one star tall, then fitted to the
        // parent's specs.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable, touches are not consumed, so the bar only displays.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each fifth of the width is one star, rounded up: at width 500, x 230 gives 2.3 and
            // so 3 stars.
            float rating = (float) Math.ceil(event.getX() / (getWidth() / (float) STAR_COUNT));
            // At least one star, since x 0 would give 0; a finger past the right edge gives at
            // most 5.
            rating = Math.max(1, Math.min(STAR_COUNT, rating));
            if (rating != star) {
                setStar(rating);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(rating);
                }
            }
        }
        // Consuming every event, DOWN included, keeps MOVE events coming while dragging.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Fits the star to its cell or to the height, whichever is smaller, leaving a 10% margin.
        float radius = Math.min(cell, getHeight()) / 2 * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // A fractional value fills the star it falls in: star 2.5 fills indices 0, 1 and 2.
            paint.setColor(i < star ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            drawStar(canvas, cell * i + cell / 2, getHeight() / 2f, radius);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        path.reset();
        // Ten points 36 degrees apart, starting straight up, alternating between the outer radius
        // and 40% of it for the inner corners.
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
