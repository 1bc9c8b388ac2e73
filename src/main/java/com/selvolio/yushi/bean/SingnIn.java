/*
 * Carries sign-in data as three int counts and a list of SingnInList entries for the current
 * month, each exposed through plain accessors with no checks.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class SingnIn {

    /**
     * mouthCount : 4
     * sing_history : 1
     * thisMouthCount : 3
     * thisMouthList : [{"sing_date":2018-08-06},{"sing_date":2018-08-04},{"sing_date":2018-08-08}]
     */

    private int mouthCount;
    private int sing_history;
    /**
     * This count is stored apart from thisMouthList, so nothing here keeps it equal to the list
     * size; in the sample above, 3 matches three entries only because the data says so.
     */
    private int thisMouthCount;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<SingnInList> thisMouthList;

    public int getMouthCount() {
        return mouthCount;
    }

    public void setMouthCount(int mouthCount) {
        this.mouthCount = mouthCount;
    }

    public int getSing_history() {
        return sing_history;
    }

    public void setSing_history(int sing_history) {
        this.sing_history = sing_history;
    }

    public int getThisMouthCount() {
        return thisMouthCount;
    }

    public void setThisMouthCount(int thisMouthCount) {
        this.thisMouthCount = thisMouthCount;
    }

    public List<SingnInList> getThisMouthList() {
        return thisMouthList;
    }

    public void setThisMouthList(List<SingnInList> thisMouthList) {
        this.thisMouthList = thisMouthList;
    }

}
