/*
 * Immutable option value; toString returns the display name because ArrayAdapter-based pickers
 * show each item's toString.
 */
package com.selvolio.yushi.bean;

/**
 * 选择器中的身份选项：显示名称和类型码
 */
public class ParentsType {
    private String parents;
    private int type;

    public ParentsType(String parents, int type) {
        this.parents = parents;
        this.type = type;
    }

    public String getParents() {
        return parents;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return parents;
    }
}
