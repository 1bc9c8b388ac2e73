/*
 * Carries a single content string and nothing else.
 */
package com.selvolio.yushi.bean;

/**
 * 外链
 */
public class OutLink {
    private String content;

    public String getContent() {
        return content;
    }
}
