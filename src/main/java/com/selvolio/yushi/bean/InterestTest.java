/*
 * Page wrapper holding the entries; the list is null when its key is absent.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 趣味测试/关卡分页数据
 */
public class InterestTest {
    private List<InterestTestList> list;

    public List<InterestTestList> getList() {
        return list;
    }
}
