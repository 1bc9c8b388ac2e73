/*
 * Groups one year string with its list of SummarizeList entries; data may be null when nothing
 * filled it.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 某年的月度目标
 */
public class Summarize {
    private String year;
    private List<SummarizeList> data;

    public String getYear() {
        return year;
    }

    public List<SummarizeList> getData() {
        return data;
    }
}
