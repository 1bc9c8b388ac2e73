/*
 * Holds a token string, set and read through plain accessors, alongside a UserInfo field.
 */
package com.selvolio.yushi.bean;

public class Register {

    private String token;
    private UserInfo userInfo;

    public void setToken(String token) {
        this.token = token;
    }


    public String getToken() {
        return token;
    }

}
