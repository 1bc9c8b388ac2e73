/*
 * Subject id and name; the name is settable, so the label can be changed on an existing object.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 课程分类
 */
public class CourseSubject implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
