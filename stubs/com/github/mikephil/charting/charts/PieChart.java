package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Stand-in for MPAndroidChart's PieChart, written for this project: it draws the data set's values as slices in its colours, with a hole and centre text.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final float density;
    private PieData data;
    private boolean usePercentValues;
    private String description = "";
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Empty here, as is setRotationEnabled: this view handles no touches at all, while the library
     * lets the user spin the chart and tap slices.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setTransparentCircleColor(int transparentCircleColor) {
        this.transparentCircleColor = transparentCircleColor;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    /**
     * Only redraws: no slice is drawn as selected, unlike the library, which marks the given
     * slices.
     */
    public void highlightValues(Entry[] values) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (data != null) {
            drawSlices(canvas, cx, cy, radius);
        }
        paint.setStyle(Paint.Style.FILL);
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        if (drawCenterText && centerText != null) {
            String[] lines = centerText.toString().split("\n");
            float top = cy - (lines.length - 1) * paint.getTextSize() / 2;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, top + i * paint.getTextSize() + paint.getTextSize() / 3, paint);
            }
        }
        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 5 * density, getHeight() - 5 * density, paint);
        }
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (Entry entry : set.getValues()) {
            total += entry.getVal();
        }
        if (total <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getValues().size(); i++) {
            float value = set.getValues().get(i).getVal();
            float sweep = 360f * value / total;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, sweep - set.getSliceSpace(), true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float textRadius = radius * (1 + holeRadius / 100f) / 2;
            float tx = cx + (float) Math.cos(middle) * textRadius;
            float ty = cy + (float) Math.sin(middle) * textRadius;
            String text = "";
            if (drawSliceText && data.getXVals() != null && i < data.getXVals().size()) {
                text = data.getXVals().get(i);
            }
            if (set.isDrawValuesEnabled()) {
                float shown = usePercentValues ? value / total * 100f : value;
                String formatted = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
                // Label and value share one line here, joined by a space, where the library draws
                // them on two lines.
                text = text.isEmpty() ? formatted : text + " " + formatted;
            }
            if (!text.isEmpty()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                paint.setTypeface(data.getValueTypeface());
                canvas.drawText(text, tx, ty, paint);
            }
            angle += sweep;
        }
    }
}
