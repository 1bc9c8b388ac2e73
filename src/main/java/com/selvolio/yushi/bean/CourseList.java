/*
 * Serializable page of Live items; serializing it also needs every Live item to be serializable.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程分页数据
 */
public class CourseList implements Serializable {
    private List<Live> list;

    public List<Live> getList() {
        return list;
    }
}
