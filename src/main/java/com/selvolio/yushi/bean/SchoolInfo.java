/*
 * Serializable, getter-only holder of one name string.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 系统码对应的学校信息
 */
public class SchoolInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
