/*
 * Combines the course record, typed CareerDetail, with a buyHistory int, teacher text lines and a
 * list of left messages, all of them read-only.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 直播课程详情及留言
 */
public class CourseDetail {
    private CareerDetail courseDetail;
    private int buyHistory;
    private List<String> teacher_content;
    private List<LeaveMsgList> list;

    public CareerDetail getCourseDetail() {
        return courseDetail;
    }

    public int getBuyHistory() {
        return buyHistory;
    }

    public List<String> getTeacher_content() {
        return teacher_content;
    }

    public List<LeaveMsgList> getList() {
        return list;
    }
}
