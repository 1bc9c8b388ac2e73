/*
 * Each constant pairs a fixed int code with a Chinese label. Use getCode for the number, because
 * ordinal() is one lower: COURSE is ordinal 0 but code 1.
 */
package com.selvolio.yushi.enumtool;

/**
 * 支付业务类型 bizType，按声明顺序从 1 编号（调用处未给出服务端取值）。
 */
public enum BizTypeEnum {
    COURSE(1, "课程"),
    APPRAISAL(2, "测评"),
    RECRUIT(3, "活动招募");

    private int code;
    private String message;

    BizTypeEnum(int code, String message) {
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
