/*
 * One direct message with an int type, text, a time string, both parties' icons and the receiver's
 * id; no sender id field exists in this class.
 */
package com.selvolio.yushi.bean;

/**
 * 私信消息
 */
public class DialogueList {
    private int type;
    private String context;
    private String add_time;
    private String send_icon;
    private String recive_icon;
    private String recive_id;

    public int getType() {
        return type;
    }

    public String getContext() {
        return context;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getSend_icon() {
        return send_icon;
    }

    public String getRecive_icon() {
        return recive_icon;
    }

    public String getRecive_id() {
        return recive_id;
    }
}
