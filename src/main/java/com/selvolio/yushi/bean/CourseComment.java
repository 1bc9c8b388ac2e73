/*
 * Page wrapper around a list of course comments.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 课程评论分页数据
 */
public class CourseComment {
    private List<CourseCommentList> list;

    public List<CourseCommentList> getList() {
        return list;
    }
}
