/*
 * Mutable comment or reply record in which every field has a setter, so instances can be built and
 * filled by hand as well as by reflective binding. to_user_id and to_user_name name the user being
 * replied to; they are independent fields, and nothing here checks that both are set together or
 * that they match.
 */
package com.selvolio.yushi.bean;

/**
 * 评论/回复
 */
public class CommentList {
    private String comment_id;
    private String user_id;
    private String user_name;
    private String to_user_id;
    private String to_user_name;
    private String content;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
