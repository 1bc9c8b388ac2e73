/*
 * Message entry with the author's icon, name and text, all plain strings.
 */
package com.selvolio.yushi.bean;

/**
 * 留言
 */
public class LeaveMsgList {
    private String icon;
    private String name;
    private String context;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
