/*
 * Level entry with id, type and pass_history ints, each of which is 0 when absent.
 */
package com.selvolio.yushi.bean;

/**
 * 曼陀罗关卡
 */
public class MandalaPass {
    private int id;
    private int type;
    private int pass_history;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPass_history() {
        return pass_history;
    }
}
