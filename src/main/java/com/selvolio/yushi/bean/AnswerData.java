/*
 * Reply record whose author nickname, icon and time are all kept as strings; the snake_case field
 * names are the keys a reflective JSON binder reads, so renaming one drops that value.
 */
package com.selvolio.yushi.bean;

/**
 * 问题的回复
 */
public class AnswerData {
    private int id;
    private String content;
    private String from_user_id;
    private String create_time;
    private String nick_name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIcon() {
        return icon;
    }
}
