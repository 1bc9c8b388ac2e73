/*
 * Two constants, each an int code with a label. Take codes from getCode, because ordinal() is one
 * lower: CHILD is ordinal 0 and code 1.
 */
package com.selvolio.yushi.enumtool;

/**
 * 绑定系统码的 bindType，按声明顺序从 1 编号（调用处未给出服务端取值）。
 */
public enum CodeTypeEnum {
    CHILD(1, "孩子"),
    SCHOOL(2, "学校");

    private int code;
    private String message;

    CodeTypeEnum(int code, String message) {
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
