/*
 * Maps each visibility scope to a string code from "0" to "4" with a label.
 */
package com.selvolio.yushi.enumtool;

/**
 * whoVisible: 0:所有人可见  1:仅自己  2:老师  3:学生  4:家长
 */
public enum WhoVisibleEnum {

    ALL("0", "所有人可见"),
    ONLY("1", "仅自己"),
    TEACHER("2", "老师"),
    STUDENT("3", "学生"),
    PARENTS("4", "家长");

    /**
     * The codes are strings, so checks go through getCode().equals; PARENTS has ordinal 4 and code
     * "4", and the two match only as text.
     */
    private String code;
    private String message;

    WhoVisibleEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
