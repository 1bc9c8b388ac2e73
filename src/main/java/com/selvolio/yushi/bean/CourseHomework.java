/*
 * Serializable holder for the text of one submitted homework.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 已提交的作业
 */
public class CourseHomework implements Serializable {
    private String context;

    public String getContext() {
        return context;
    }
}
