/*
 * Pairs one ManGuanqia object with a list of MandalaBaseMap entries. The getter returns the stored
 * list itself, and either field stays null until set.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 当前关卡详情
 */
public class MandalaPassDetail {
    private List<MandalaBaseMap> manDitu;
    private ManGuanqia manGuanqia;

    public ManGuanqia getManGuanqia() {
        return manGuanqia;
    }

    public void setManGuanqia(ManGuanqia manGuanqia) {
        this.manGuanqia = manGuanqia;
    }

    public List<MandalaBaseMap> getManDitu() {
        return manDitu;
    }

    public void setManDitu(List<MandalaBaseMap> manDitu) {
        this.manDitu = manDitu;
    }
}
