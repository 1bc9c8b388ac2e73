package com.selvolio.yushi.bean;

/**
 * 保存曼陀罗作品的返回结果
 */
public class Production {
}
