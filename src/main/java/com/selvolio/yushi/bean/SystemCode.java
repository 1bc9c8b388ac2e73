/*
 * Mutable holder of one code string, read and written through its getter and setter.
 */
package com.selvolio.yushi.bean;

/**
 * 输入的一条系统码
 */
public class SystemCode {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
