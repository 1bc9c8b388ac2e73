/*
 * Maps each banner type to an int code and a label; the codes skip 4 and 6.
 */
package com.selvolio.yushi.enumtool;

public enum BannerTypeEnum {
    INFORMATION(1, "资讯"),//1:点击后跳转至资讯阅读界面；
    WEBVIEW(2, "外网链接"),//2:点击后跳转至外网链接；
    COURSE_DETAIL(3, "课程详情"),//3:点击后跳转至指定课程信息界面；
    RECRUIT(5, "活动招募"),//5:点击后跳转至点击某一资讯后的招募界面；
    STATION(7, "学业加油站"); //7:进入学业加油站界面

    private int code;
    private String message;

    /**
     * Codes are not ordinal values, so lookups must compare getCode() rather than ordinal():
     * COURSE_DETAIL has ordinal 2 but code 3.
     */
    BannerTypeEnum(int code, String message) {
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
