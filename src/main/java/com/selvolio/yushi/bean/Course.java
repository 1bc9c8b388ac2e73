/*
 * Pairs one CourseSubject with one CourseList. Because it is Serializable, serializing it works
 * only if both referenced objects are serializable too.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 课程详情记录
 */
public class Course implements Serializable{
  private  CourseSubject subject;//课程分类
    private CourseList courseList;

    public CourseSubject getSubject() {
        return subject;
    }

    public void setSubject(CourseSubject subject) {
        this.subject = subject;
    }

    public CourseList getCourseList() {
        return courseList;
    }

    public void setCourseList(CourseList courseList) {
        this.courseList = courseList;
    }
}
