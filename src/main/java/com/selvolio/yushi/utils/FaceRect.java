/*
 * Holds one detected face: bounds and feature points in transformed and raw coordinates, plus a
 * score.
 */
package com.selvolio.yushi.utils;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {

    public Rect bound;
    public Rect raw_bound;
    public Point[] point;//翻转和预览角度后的坐标
    public Point[] raw_point;//系统返回的原始特征点坐标
    public float score;
    public FaceRect() {
        // Both rects are allocated up front; the point arrays stay null until assigned.
        bound = new Rect();
        raw_bound = new Rect();
    }
    public String toString() {
        return this.bound.toString();
    }
}
