/*
 * Wraps a single package-visible UserInfoBean with a getter and setter.
 */
package com.selvolio.yushi.bean;

public class UserInfo {

    UserInfoBean userInfo;

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
