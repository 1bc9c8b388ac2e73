/*
 * Holds one test record: a title, six text fields with single-letter suffixes, four numbered
 * explanation strings, a list of QuestionTitle entries and an int need_pay value. Each field is
 * reached only through its own getter and setter, which store and return the value with no checks
 * or copying.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class QuestionProfession {

    /**
     * work_test_a : asd
     * work_test_c : asd
     * work_test_e : asd
     * work_test_explain_1 : asd
     * work_test_explain_2 : asd
     * work_test_explain_3 : asd
     * work_test_explain_4 : asd
     * work_test_title : d
     * work_test_i : asd
     * work_test_r : asd
     * work_test_s : asd
     */

    private String work_test_a;
    /**
     * The string fields stay null until set, so their getters return null rather than an empty
     * string in that case.
     */
    private String work_test_c;
    private String work_test_e;
    /**
     * The four explanation strings are separate fields, so adding a fifth needs a new field with
     * its own getter and setter rather than a new index.
     */
    private String work_test_explain_1;
    private String work_test_explain_2;
    private String work_test_explain_3;
    private String work_test_explain_4;
    private String work_test_title;
    private String work_test_i;
    private String work_test_r;
    private String work_test_s;
    /**
     * Null until setQuestionList runs; the getter returns this same list, so edits by callers
     * change the stored list.
     */
    private List<QuestionTitle> questionList;
    /**
     * Defaults to 0 when never set; no value is checked, so any int is accepted.
     */
    private int need_pay;

    /**
     * The accessors follow a different order from the field declarations, which has no effect on
     * behaviour.
     */
    public String getWork_test_c() {
        return work_test_c;
    }

    public void setWork_test_c(String work_test_c) {
        this.work_test_c = work_test_c;
    }

    public String getWork_test_e() {
        return work_test_e;
    }

    public void setWork_test_e(String work_test_e) {
        this.work_test_e = work_test_e;
    }

    public String getWork_test_a() {
        return work_test_a;
    }

    public void setWork_test_a(String work_test_a) {
        this.work_test_a = work_test_a;
    }

    public String getWork_test_title() {
        return work_test_title;
    }

    public void setWork_test_title(String work_test_title) {
        this.work_test_title = work_test_title;
    }

    public String getWork_test_i() {
        return work_test_i;
    }

    public void setWork_test_i(String work_test_i) {
        this.work_test_i = work_test_i;
    }

    public String getWork_test_s() {
        return work_test_s;
    }

    public void setWork_test_s(String work_test_s) {
        this.work_test_s = work_test_s;
    }

    public String getWork_test_r() {
        return work_test_r;
    }

    public void setWork_test_r(String work_test_r) {
        this.work_test_r = work_test_r;
    }

    public String getWork_test_explain_1() {
        return work_test_explain_1;
    }

    public void setWork_test_explain_1(String work_test_explain_1) {
        this.work_test_explain_1 = work_test_explain_1;
    }

    public String getWork_test_explain_2() {
        return work_test_explain_2;
    }

    public void setWork_test_explain_2(String work_test_explain_2) {
        this.work_test_explain_2 = work_test_explain_2;
    }

    public String getWork_test_explain_3() {
        return work_test_explain_3;
    }

    public void setWork_test_explain_3(String work_test_explain_3) {
        this.work_test_explain_3 = work_test_explain_3;
    }

    public String getWork_test_explain_4() {
        return work_test_explain_4;
    }

    public void setWork_test_explain_4(String work_test_explain_4) {
        this.work_test_explain_4 = work_test_explain_4;
    }


    public List<QuestionTitle> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionTitle> questionList) {
        this.questionList = questionList;
    }

    public int getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(int need_pay) {
        this.need_pay = need_pay;
    }
}
