/*
 * Each constant pairs a fixed int code with a Chinese label. Always send getCode, since ordinal()
 * starts at 0: LAUNCH has ordinal 0 and code 1.
 */
package com.selvolio.yushi.enumtool;

/**
 * 首页接口的 businessType，按声明顺序从 1 编号（调用处未给出服务端取值）。
 */
public enum BusinessTypeEnum {
    LAUNCH(1, "启动页"),
    BANNER(2, "首页轮播图"),
    STATION(3, "学业加油站");

    private int code;
    private String message;

    BusinessTypeEnum(int code, String message) {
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
