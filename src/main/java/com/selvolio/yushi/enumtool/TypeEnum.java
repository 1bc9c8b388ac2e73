/*
 * Maps the seven user roles to int codes 1 through 7, each with a label.
 */
package com.selvolio.yushi.enumtool;

public enum TypeEnum {

    /**
     * Each code here equals ordinal() plus 1, so TEACHER_YUSHI has ordinal 4 and code 5;
     * reordering the constants breaks that match.
     */
    STUDENT(1, "学生"),//学生、家长-父亲、家长-母亲、家长-其他、老师-与时老师、老师-志愿者、老师-学校老师
    FATHER(2, "家长-父亲"),
    MOTHER(3, "家长-母亲"),
    OTHER(4, "家长-其他"),
    TEACHER_YUSHI(5, "老师-与时老师"),
    TEACHER_VOLUNTEER(6, "老师-志愿者"),
    TEACHER_SCHOOL(7, "老师-学校老师");

    private int code;
    private String message;

    TypeEnum(int code, String message) {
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
