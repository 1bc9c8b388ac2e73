/*
 * Category id and label pair; the id defaults to 0 when it is missing.
 */
package com.selvolio.yushi.bean;

/**
 * 课程类别
 */
public class CourseCategary {
    private int id;
    private String category;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
