package com.selvolio.yushi.bean;

/**
 * 当前关卡信息
 */
public class ManGuanqia {
}
