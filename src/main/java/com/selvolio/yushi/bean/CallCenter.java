/*
 * Read-only contact details held as three strings; any field the response omits stays null.
 */
package com.selvolio.yushi.bean;

/**
 * 客服联系方式
 */
public class CallCenter {
    private String weixin;
    private String phone;
    private String email;

    public String getWeixin() {
        return weixin;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
