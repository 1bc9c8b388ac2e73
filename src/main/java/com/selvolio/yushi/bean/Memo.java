/*
 * Page wrapper over memo entries; the list may be null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 备忘录分页数据
 */
public class Memo {
    private List<MemoList> list;

    public List<MemoList> getList() {
        return list;
    }
}
