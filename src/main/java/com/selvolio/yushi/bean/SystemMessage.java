/*
 * Getter-only summary with id, show_text and add_time strings, plus an int message_count that
 * defaults to 0 when absent.
 */
package com.selvolio.yushi.bean;

/**
 * 系统消息或评论消息的摘要
 */
public class SystemMessage {
    private String id;
    private String show_text;
    private String add_time;
    private int message_count;

    public String getId() {
        return id;
    }

    public String getShow_text() {
        return show_text;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getMessage_count() {
        return message_count;
    }
}
