/*
 * Generic response envelope of a status code, a message and a typed payload; Java serialization of
 * it succeeds only if the data object is serializable too.
 */
package com.selvolio.yushi.base;

import java.io.Serializable;

/**
 * 接口返回: code 0 为成功
 */
public class BaseBean<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
