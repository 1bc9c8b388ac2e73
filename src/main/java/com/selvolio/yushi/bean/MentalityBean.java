/*
 * Wraps a single list of MentalityDetails; getList returns the stored reference, which is null
 * until set.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class MentalityBean {

    private List<MentalityDetails> list;

    public List<MentalityDetails> getList() {
        return list;
    }

    public void setList(List<MentalityDetails> list) {
        this.list = list;
    }
}
