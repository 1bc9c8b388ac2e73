/*
 * Ranking entry that joins a user's profile fields with a numeric value and a rank position. It
 * has no setters, so it is filled only by reflective binding, where JSON keys must match field
 * names exactly, nick_name included.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 排行榜条目
 */
public class AnnouncementList implements Serializable {
    private String icon;
    private String nick_name;
    private String name;
    /**
     * An int, so a key missing from the source leaves it at 0.
     */
    private int value;
    private int rank;
    private String schoolName;
    private String className;
    private String constellation;
    private String birthdate;
    private String email;

    public String getIcon() {
        return icon;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getRank() {
        return rank;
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
