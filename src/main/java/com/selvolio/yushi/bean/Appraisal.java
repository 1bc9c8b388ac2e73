/*
 * Holds three lists of AppraisalList entries, a set of nofool text strings including four step
 * titles, and an int need_pay. Each has a plain getter and setter. Unlike Answer, it does not
 * implement Serializable, so it cannot be passed as a Serializable extra as it stands.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 自我评估实体类
 */
public class Appraisal {
    /**
     * image_title uses the same element type as both question lists; the getters return the stored
     * lists themselves, so a caller's edits change this object.
     */
    private List<AppraisalList> image_title;
    private List<AppraisalList> questionList1;
    private List<AppraisalList> questionList2;

    /**
     * nofool_zhidao is stored like the other strings, with no processing.
     */
    private String nofool_title,nofool_title_explain,nofool_zhidao;
    /**
     * The four step strings are separate fields; nothing orders or counts them, and any unset step
     * returns null.
     */
    private  String nofool_title_step_1,nofool_title_step_2,nofool_title_step_3,nofool_title_step_4;
    /**
     * An int with no range check; it reads 0 until set, which looks the same as an explicit 0.
     */
    private int need_pay;


    public String getNofool_title_step_1() {
        return nofool_title_step_1;
    }

    public void setNofool_title_step_1(String nofool_title_step_1) {
        this.nofool_title_step_1 = nofool_title_step_1;
    }

    public String getNofool_title_step_2() {
        return nofool_title_step_2;
    }

    public void setNofool_title_step_2(String nofool_title_step_2) {
        this.nofool_title_step_2 = nofool_title_step_2;
    }

    public String getNofool_title_step_3() {
        return nofool_title_step_3;
    }

    public void setNofool_title_step_3(String nofool_title_step_3) {
        this.nofool_title_step_3 = nofool_title_step_3;
    }

    public String getNofool_title_step_4() {
        return nofool_title_step_4;
    }

    public void setNofool_title_step_4(String nofool_title_step_4) {
        this.nofool_title_step_4 = nofool_title_step_4;
    }

    public String getNofool_zhidao() {
        return nofool_zhidao;
    }

    public void setNofool_zhidao(String nofool_zhidao) {
        this.nofool_zhidao = nofool_zhidao;
    }

    public String getNofool_title() {
        return nofool_title;
    }

    public void setNofool_title(String nofool_title) {
        this.nofool_title = nofool_title;
    }

    public String getNofool_title_explain() {
        return nofool_title_explain;
    }

    public void setNofool_title_explain(String nofool_title_explain) {
        this.nofool_title_explain = nofool_title_explain;
    }

    public List<AppraisalList> getQuestionList1() {
        return questionList1;
    }

    public void setQuestionList1(List<AppraisalList> questionList1) {
        this.questionList1 = questionList1;
    }

    public List<AppraisalList> getQuestionList2() {
        return questionList2;
    }

    public void setQuestionList2(List<AppraisalList> questionList2) {
        this.questionList2 = questionList2;
    }

    public List<AppraisalList> getImage_title() {
        return image_title;
    }

    public void setImage_title(List<AppraisalList> image_title) {
        this.image_title = image_title;
    }

    public int getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(int need_pay) {
        this.need_pay = need_pay;
    }
}
