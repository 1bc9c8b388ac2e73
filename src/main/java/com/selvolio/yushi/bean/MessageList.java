/*
 * Contact row summary of a string id, an icon, a name, preview text and a time string, plus a
 * message_count int that defaults to 0 when absent.
 */
package com.selvolio.yushi.bean;

/**
 * 联系人消息
 */
public class MessageList {
    private String id;
    private String icon;
    private String name;
    private String show_text;
    private String add_time;
    private int message_count;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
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
