/*
 * Holds only the new comment's id, kept as a string.
 */
package com.selvolio.yushi.bean;

/**
 * 评论成功返回的评论id
 */
public class CommentSuccess {
    private String comment_id;

    public String getComment_id() {
        return comment_id;
    }
}
