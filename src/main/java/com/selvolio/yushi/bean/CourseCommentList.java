/*
 * Course comment with author data and a nested reply list. replyList is the only mutable field, so
 * replies can be replaced on the existing object; other_id is kept as a raw string and is not
 * interpreted here.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 课程评论
 */
public class CourseCommentList {
    private String comment_id;
    private String other_id;
    private String icon;
    private String nick_name;
    private String name;
    private String add_time;
    private String content;
    private List<CommentList> replyList;

    public String getComment_id() {
        return comment_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getName() {
        return name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public List<CommentList> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentList> replyList) {
        this.replyList = replyList;
    }
}
