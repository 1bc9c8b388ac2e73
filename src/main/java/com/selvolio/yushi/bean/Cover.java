/*
 * Wraps a single image string, which is null when absent.
 */
package com.selvolio.yushi.bean;

/**
 * 圈子封面
 */
public class Cover {
    private String img;

    public String getImg() {
        return img;
    }
}
