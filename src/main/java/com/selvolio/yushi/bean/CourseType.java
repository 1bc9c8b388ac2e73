/*
 * Holds a course_id string and an int videoType, the same pair CareerDetail carries; an unset
 * videoType reads 0.
 */
package com.selvolio.yushi.bean;

public class CourseType {
    private String course_id;
    private int videoType;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
