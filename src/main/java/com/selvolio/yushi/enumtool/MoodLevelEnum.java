/*
 * Each mood pairs an int code with a label. No constant has code 0, so a blank cell's 0 matches
 * none of these values.
 */
package com.selvolio.yushi.enumtool;

/**
 * 签到心情 moodId，按弹窗顺序从 1 编号；0 为空白格。
 */
public enum MoodLevelEnum {
    HAPPY(1, "高兴"),
    CALM(2, "平静"),
    ANGER(3, "生气"),
    DISTRESSED(4, "难受");

    private int code;
    private String message;

    MoodLevelEnum(int code, String message) {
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
