/*
 * Serializable, getter-only entry holding the int fields id and status and the strings mouth,
 * context and context_zj. The int fields read as 0 and the strings as null when absent.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 月度目标与总结
 */
public class SummarizeList implements Serializable {
    private int id;
    private String mouth;
    private String context;
    private String context_zj;
    private int status;

    public int getId() {
        return id;
    }

    public String getMouth() {
        return mouth;
    }

    public String getContext() {
        return context;
    }

    public String getContext_zj() {
        return context_zj;
    }

    public int getStatus() {
        return status;
    }
}
