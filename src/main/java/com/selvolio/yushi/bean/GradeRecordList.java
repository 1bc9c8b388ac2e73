/*
 * Holds a title, execute_month and ids, all as strings, plus a float score_sum. It is
 * Serializable, and every field is a String or primitive, so Java serialization covers the whole
 * object. Nothing here parses execute_month or ids.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

public class GradeRecordList implements Serializable{
    private String title;
    private String execute_month;

    private String ids;
    private  float score_sum;

    public float getScore_sum() {
        return score_sum;
    }

    public void setScore_sum(float score_sum) {
        this.score_sum = score_sum;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getExecute_month() {
        return execute_month;
    }

    public void setExecute_month(String execute_month) {
        this.execute_month = execute_month;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
