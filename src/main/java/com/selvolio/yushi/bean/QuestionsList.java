/*
 * Serializable question record of an int id, the author's id, text, nickname, creation time and
 * icon. Only the id is numeric; the time and user id stay strings, with no parsing here.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 提问内容
 */
public class QuestionsList implements Serializable {
    private int id;
    private String user_id;
    private String content;
    private String nick_name;
    private String create_time;
    private String icon;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }
}
