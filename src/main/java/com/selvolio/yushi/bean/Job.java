/*
 * Holds one page of JobList entries; the list may be null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 作业分页数据
 */
public class Job {
    private List<JobList> list;

    public List<JobList> getList() {
        return list;
    }
}
