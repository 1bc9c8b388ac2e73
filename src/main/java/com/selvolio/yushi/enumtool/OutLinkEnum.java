/*
 * Pairs each external-link kind with an int code and a label.
 */
package com.selvolio.yushi.enumtool;

public enum OutLinkEnum {
    //外链：1.与时名师测评；2.首页老师测评；3.首页家长测评；4.首页学生测评；
    YS_TEACHER(1, "与时名师"),
    /**
     * Constants run in code order 1, 4, 3, 2, so the values() order differs from the codes;
     * STUDENT has ordinal 1 but code 4.
     */
    STUDENT(4, "首页学生测评"),
    PARENTS(3, "首页家长测评"),
    TEACHER(2, "首页老师测评");

    private int code;
    private String message;

    OutLinkEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
