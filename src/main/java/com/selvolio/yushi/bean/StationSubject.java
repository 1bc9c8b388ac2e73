/*
 * Getter-only pair of an int subject_id and its subject_name string; subject_id defaults to 0 when
 * unset.
 */
package com.selvolio.yushi.bean;

/**
 * 学习加油站分类
 */
public class StationSubject {
    private int subject_id;
    private String subject_name;

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
