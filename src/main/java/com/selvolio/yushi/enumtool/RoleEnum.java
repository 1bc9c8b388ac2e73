/*
 * Codes do not follow declaration order: TEACHER is 3 and PARENTS is 2. Because of this, map with
 * getCode and never with ordinal(), which gives 1 for TEACHER.
 */
package com.selvolio.yushi.enumtool;

/**
 * 注册时选择的身份，存于 "role"；RoleActivity 按 1、2、3 分别跳转。
 */
public enum RoleEnum {
    STUDENT(1, "学生"),
    TEACHER(3, "老师"),
    PARENTS(2, "家长");

    private int code;
    private String message;

    RoleEnum(int code, String message) {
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
