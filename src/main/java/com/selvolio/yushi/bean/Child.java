/*
 * Serializable profile of a child or classmate in which every field, birthdate included, is a
 * string, so no date parsing happens here. Being Serializable lets a whole profile travel in an
 * Intent extra, and each getter returns null for a field the source lacks.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 孩子/同学信息
 */
public class Child implements Serializable {
    private String user_id;
    private String icon;
    private String name;
    private String nick_name;
    private String schoolName;
    private String className;
    private String constellation;
    private String birthdate;
    private String email;

    public String getUser_id() {
        return user_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getEmail() {
        return email;
    }
}
