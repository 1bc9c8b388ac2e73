/*
 * Page wrapper for direct messages; the list may be null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 私信分页数据
 */
public class Dialogue {
    private List<DialogueList> list;

    public List<DialogueList> getList() {
        return list;
    }
}
