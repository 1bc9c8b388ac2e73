/*
 * A name plus an int status, which stays 0 when the source omits it.
 */
package com.selvolio.yushi.bean;

/**
 * 趣味测试/关卡
 */
public class InterestTestList {
    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
