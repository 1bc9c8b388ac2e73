/*
 * Pairs an int month with a float totalScore; nothing here bounds the month, and unset fields read
 * as 0.
 */
package com.selvolio.yushi.bean;

public class GradeRecord {
    private float totalScore;
    private int month;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }



    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
