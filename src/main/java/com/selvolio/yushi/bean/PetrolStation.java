/*
 * Holds a single title string, null if absent.
 */
package com.selvolio.yushi.bean;

/**
 * 学习加油站条目
 */
public class PetrolStation {
    private String title;

    public String getTitle() {
        return title;
    }
}
