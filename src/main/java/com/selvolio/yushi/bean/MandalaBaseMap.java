/*
 * Serializable base image record with a string id, an image and caption text, all read-only.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 曼陀罗底图
 */
public class MandalaBaseMap implements Serializable {
    private String id;
    private String img;
    private String text;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
