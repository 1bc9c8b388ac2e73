/*
 * One page of topics; getList returns null when the response carried no list.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 圈子话题分页数据
 */
public class Campus {
    private List<CampusList> list;

    public List<CampusList> getList() {
        return list;
    }
}
