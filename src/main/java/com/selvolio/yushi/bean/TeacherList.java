/*
 * Serializable, getter-only record of one teacher entry: the string fields id, name, nick_name,
 * icon, des, phone and context. No setters exist, so an instance carries only the values filled in
 * from outside the class, and any unfilled field reads as null.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 老师信息
 */
public class TeacherList implements Serializable {
    private String id;
    private String name;
    private String nick_name;
    private String icon;
    private String des;
    private String phone;
    private String context;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDes() {
        return des;
    }

    public String getPhone() {
        return phone;
    }

    public String getContext() {
        return context;
    }
}
