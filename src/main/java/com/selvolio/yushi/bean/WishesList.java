/*
 * Serializable, getter-only record of one entry: the strings id, mouth, context and
 * student_content, plus a list of Value scores. The list is returned by reference, so edits made
 * through Value.setValue change this entry.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某月的家长寄语
 */
public class WishesList implements Serializable {
    private String id;
    private String mouth;
    private String context;
    private String student_content;
    private List<Value> value;

    public String getId() {
        return id;
    }

    public String getMouth() {
        return mouth;
    }

    public String getContext() {
        return context;
    }

    public String getStudent_content() {
        return student_content;
    }

    public List<Value> getValue() {
        return value;
    }
}
