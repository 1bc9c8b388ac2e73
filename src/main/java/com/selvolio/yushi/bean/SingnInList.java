/*
 * Getter-only record of an add_time string and an int mood_id; mood_id reads as 0 when nothing set
 * it.
 */
package com.selvolio.yushi.bean;

/**
 * 某天的签到记录
 */
public class SingnInList {
    private String add_time;
    private int mood_id;

    public String getAdd_time() {
        return add_time;
    }

    public int getMood_id() {
        return mood_id;
    }
}
