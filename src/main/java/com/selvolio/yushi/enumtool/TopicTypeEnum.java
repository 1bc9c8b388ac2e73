/*
 * Maps each topic type to a string code and a label.
 */
package com.selvolio.yushi.enumtool;

public enum TopicTypeEnum {
    CAMPUS("1", "校园圈"),
    MOOD_DIARY("2", "心情日记"),
    MYSELF("3", "写给未来的自己"),
    JOB("4", "作业"),
    FEEDBACK("7", "意见反馈");

    /**
     * Codes are strings, so a match must use equals on getCode(), and codes 5 and 6 have no
     * constant.
     */
    private String code;
    private String message;

    TopicTypeEnum(String code, String message) {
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
