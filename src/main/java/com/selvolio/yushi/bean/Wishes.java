/*
 * Groups one year string with its list of WishesList entries; data may be null when nothing filled
 * it.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 某年的家长寄语
 */
public class Wishes {
    private String year;
    private List<WishesList> data;

    public String getYear() {
        return year;
    }

    public List<WishesList> getData() {
        return data;
    }
}
