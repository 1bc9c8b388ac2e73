/*
 * Read-only pair of a school_id string and a name string, both exposed only through getters.
 */
package com.selvolio.yushi.bean;

/**
 * 已绑定的学校
 */
public class School {
    private String school_id;
    private String name;

    public String getSchool_id() {
        return school_id;
    }

    public String getName() {
        return name;
    }
}
