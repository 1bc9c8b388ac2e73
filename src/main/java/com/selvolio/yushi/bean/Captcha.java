package com.selvolio.yushi.bean;

/**
 * 获取验证码的返回数据，不带字段
 */
public class Captcha {
}
