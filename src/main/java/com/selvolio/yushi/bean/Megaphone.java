/*
 * Level entry whose can_click is an int flag rather than a boolean, defaulting to 0.
 */
package com.selvolio.yushi.bean;

/**
 * 传声筒关卡
 */
public class Megaphone {
    private int id;
    private int type;
    private int can_click;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCan_click() {
        return can_click;
    }
}
