/*
 * Bundles a UserInfoBean with token and openId strings, each behind a plain setter and getter.
 * Nothing here checks that any value is present; unset fields read as null.
 */
package com.selvolio.yushi.bean;

public class Login {
    private UserInfoBean userInfo;
    private String token;
    private String openId;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
