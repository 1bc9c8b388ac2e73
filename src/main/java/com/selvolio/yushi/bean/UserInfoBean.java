/*
 * Serializable, getter-only profile of one user, made of string identity and detail fields plus
 * two int fields. No setters exist, so once an instance has been filled it is effectively
 * read-only to the rest of the code.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {
    private String id;
    private String name;
    private String nick_name;
    private String icon;
    /**
     * role_type and score are primitives, so a missing value reads as 0 rather than null, and this
     * class does not check their range.
     */
    private int role_type;
    private int score;
    private String email;
    private String birthdate;
    private String constellation;
    private String course;
    private String des;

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

    public int getRole_type() {
        return role_type;
    }

    public int getScore() {
        return score;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCourse() {
        return course;
    }

    public String getDes() {
        return des;
    }
}
