/*
 * Read-only holder for a single image string; no setter exists, so it stays null unless filled
 * from outside the class.
 */
package com.selvolio.yushi.bean;

/**
 * 排行规则
 */
public class Rule {
    private String image;

    public String getImage() {
        return image;
    }
}
