/*
 * Serializable recruitment entry that combines file and title data with int type, state, read
 * count and size fields, plus fee, dates and address as strings. The fee stays a string, so no
 * arithmetic or currency handling happens in this class, and both dates are kept as raw strings.
 * The int fields default to 0 when the source omits them.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 活动招募
 */
public class Recruit implements Serializable {
    private String fileEntryId;
    private String title;
    private String pathUrl;
    private int type;
    private int state;
    private String fee;
    private String createDate;
    private int readCount;
    private int size;
    private String address;
    private String activeStartDate;

    public String getFileEntryId() {
        return fileEntryId;
    }

    public String getTitle() {
        return title;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getFee() {
        return fee;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getSize() {
        return size;
    }

    public String getAddress() {
        return address;
    }

    public String getActiveStartDate() {
        return activeStartDate;
    }
}
