/*
 * Serializable holder for a list of SelfAssessmentList entries and an int isPublish value, each
 * behind plain accessors.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

public class SelfAssessment implements Serializable {

    /**
     * is_publish : 1
     */

    private List<SelfAssessmentList> list;

    public List<SelfAssessmentList> getList() {
        return list;
    }

    public void setList(List<SelfAssessmentList> list) {
        this.list = list;
    }

    /**
     * Defaults to 0 until setIsPublish runs; Java serialization of this object also needs each
     * list element to be serializable.
     */
    private int isPublish;

    public int getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }
}
