/*
 * Serializable scoring item: content and explain are read-only, while value is the one int that
 * callers change through setValue. It starts at 0.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 寄语的一项评分
 */
public class Value implements Serializable {
    private String content;
    private String explain;
    private int value;

    public String getContent() {
        return content;
    }

    public String getExplain() {
        return explain;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
