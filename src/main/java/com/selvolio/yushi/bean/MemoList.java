/*
 * Serializable memo with a string id, its text and a time string, so it can be passed whole
 * between screens.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 备忘录
 */
public class MemoList implements Serializable {
    private String id;
    private String content;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
