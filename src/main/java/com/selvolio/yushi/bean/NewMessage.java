/*
 * Carries two int values with plain getters and setters; both read as 0 until a setter runs.
 */
package com.selvolio.yushi.bean;

/**
 * 判断是否有新消息的bean
 */
public class NewMessage {
    private int have_new;
    private int have_count;

    public int getHave_new() {
        return have_new;
    }

    public void setHave_new(int have_new) {
        this.have_new = have_new;
    }

    public int getHave_count() {
        return have_count;
    }

    public void setHave_count(int have_count) {
        this.have_count = have_count;
    }
}
