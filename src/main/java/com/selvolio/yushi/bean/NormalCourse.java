/*
 * Bundles one course view: a CourseHomework, a CareerDetail, three string lists, a catalogue list
 * and three int values, each stored and returned as is by its getter and setter. It implements
 * Serializable for Java serialization, which only succeeds if every non-null referenced object,
 * list elements included, is itself serializable.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

public class NormalCourse implements Serializable {

    /**
     * The int fields default to 0 when never set, so a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int homeworkHistory;
    private CourseHomework courseHomework;
    private CareerDetail course;
    /**
     * The list fields start as null, and each getter hands back the same list reference held here,
     * so changes a caller makes show up in this object.
     */
    private List<String> image_list;
    private List<String> homework_image;
    private List<String> teacher_content;

    private int isVideo;
    private int buyHistory;
    private List<CourseCatalogList> courseCatalogList;

    public int getHomeworkHistory() {
        return homeworkHistory;
    }

    public void setHomeworkHistory(int homeworkHistory) {
        this.homeworkHistory = homeworkHistory;
    }

    public CourseHomework getCourseHomework() {
        return courseHomework;
    }

    public void setCourseHomework(CourseHomework courseHomework) {
        this.courseHomework = courseHomework;
    }

    public CareerDetail getCourse() {
        return course;
    }

    public void setCourse(CareerDetail course) {
        this.course = course;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public List<String> getHomework_image() {
        return homework_image;
    }

    public void setHomework_image(List<String> homework_image) {
        this.homework_image = homework_image;
    }

    public List<String> getTeacher_content() {
        return teacher_content;
    }

    public void setTeacher_content(List<String> teacher_content) {
        this.teacher_content = teacher_content;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getBuyHistory() {
        return buyHistory;
    }

    public void setBuyHistory(int buyHistory) {
        this.buyHistory = buyHistory;
    }

    public List<CourseCatalogList> getCourseCatalogList() {
        return courseCatalogList;
    }

    public void setCourseCatalogList(List<CourseCatalogList> courseCatalogList) {
        this.courseCatalogList = courseCatalogList;
    }
}
