/*
 * Wraps a list of Banner items, which is null if absent.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 首页轮播图或阅读列表
 */
public class Read {
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }
}
