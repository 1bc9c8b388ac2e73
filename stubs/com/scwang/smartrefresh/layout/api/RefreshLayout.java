package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, written for this project.
 */
public interface RefreshLayout {

    void finishLoadmore(boolean success);
}
