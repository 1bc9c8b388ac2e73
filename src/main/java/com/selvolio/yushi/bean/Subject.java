/*
 * Holds a subject's id, name and two floats. fraction can only be read through its getter, while
 * score can only be written through setScore.
 */
package com.selvolio.yushi.bean;

/**
 * 学科及其成绩
 */
public class Subject {
    private String subject_id;
    private String subject;
    private float fraction;
    private float score;

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject() {
        return subject;
    }

    public float getFraction() {
        return fraction;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
