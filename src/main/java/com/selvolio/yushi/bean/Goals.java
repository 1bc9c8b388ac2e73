/*
 * Serializable title and text pair with no setters, so it can travel in an Intent unchanged.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 学期目标
 */
public class Goals implements Serializable {
    private String title;
    private String context;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
