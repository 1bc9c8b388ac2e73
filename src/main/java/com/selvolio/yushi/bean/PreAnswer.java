/*
 * Serializable share held as a float with its description text; per is 0 when absent.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 测评结果的各项占比
 */
public class PreAnswer implements Serializable {
    private float per;
    private String context;

    public float getPer() {
        return per;
    }

    public String getContext() {
        return context;
    }
}
