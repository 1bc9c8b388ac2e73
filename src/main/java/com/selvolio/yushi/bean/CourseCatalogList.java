/*
 * Serializable catalog entry with a name, a description, an int type and two URL strings, one for
 * video and one for an image; this class does not tie either URL to any type value.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 课程目录
 */
public class CourseCatalogList implements Serializable {
    private String catalogName;
    private String catalogDesc;
    private int type;
    private String videoUrl;
    private String imageUrl;

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogDesc() {
        return catalogDesc;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
