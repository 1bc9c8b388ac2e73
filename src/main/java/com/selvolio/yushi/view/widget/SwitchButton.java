/*
 * Draws an on/off switch and keeps its state, but does not toggle on touch. It is made clickable
 * so a click listener can be set, and that listener decides and calls openSwitch or closeSwitch,
 * each of which redraws.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selvolio.yushi.R;

/**
 * 开关按钮，初始为打开状态；点击由使用者处理，再调用 openSwitch/closeSwitch 切换。
 */
public class SwitchButton extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    /**
     * Starts on until closeSwitch is called.
     */
    private boolean switchOpen = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return switchOpen;
    }

    public void openSwitch() {
        switchOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        switchOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 50 by 28 dp unless the parent's specs say otherwise.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        rect.set(0, 0, width, height);
        paint.setColor(switchOpen ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.parseColor("#CCCCCC"));
        // A corner radius of half the height makes the ends of the track fully round.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        // The thumb is 2 dp smaller than the track's half height, leaving a border. Its centre
        // sits half a height in from the right end when on and from the left end when off.
        float radius = height / 2 - 2 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(switchOpen ? width - height / 2 : height / 2, height / 2, radius, paint);
    }
}
