/*
 * Holds one test result as strings and lists, each with a getter and setter that store or return
 * the value unchanged. It implements Serializable, so it can travel as a Serializable extra.
 * Fields that were never set stay null.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 答案
 */
public class Answer implements Serializable{


    /**
     * The four MBTI_RESULT strings are set independently; nothing here requires them to come from
     * the same result.
     */
    private String MBTI_RESULT_ANSWER;
    private String MBTI_RESULT_OCCU;
    private String MBTI_RESULT_MAJOR;
    private String MBTI_RESULT_TITLE;

    /**
     * Serializing this object succeeds only if each list and every AnswerList or PreAnswer element
     * in it is serializable; otherwise writeObject throws NotSerializableException.
     */
    private List<AnswerList> answerList;
    private List<PreAnswer> per_answer;

    /**
     * Nothing keeps these two lists the same length; code that pairs a title with an answer by
     * index must check both sizes.
     */
    private List<String> work_test_title,work_test_answer;

    private String answer_title,answer_content;
    private String nofool_answer_title_5;
    private String nofool_answer_content_5;

    public String getNofool_answer_title_5() {
        return nofool_answer_title_5;
    }

    public void setNofool_answer_title_5(String nofool_answer_title_5) {
        this.nofool_answer_title_5 = nofool_answer_title_5;
    }

    public String getNofool_answer_content_5() {
        return nofool_answer_content_5;
    }

    public void setNofool_answer_content_5(String nofool_answer_content_5) {
        this.nofool_answer_content_5 = nofool_answer_content_5;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getAnswer_title() {
        return answer_title;
    }

    public void setAnswer_title(String answer_title) {
        this.answer_title = answer_title;
    }

    public List<String> getWork_test_answer() {
        return work_test_answer;
    }

    public void setWork_test_answer(List<String> work_test_answer) {
        this.work_test_answer = work_test_answer;
    }

    public List<String> getWork_test_title() {
        return work_test_title;
    }

    public void setWork_test_title(List<String> work_test_title) {
        this.work_test_title = work_test_title;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object.
     */
    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerList> answerList) {
        this.answerList = answerList;
    }

    public List<PreAnswer> getPer_answer() {
        return per_answer;
    }

    public void setPer_answer(List<PreAnswer> per_answer) {
        this.per_answer = per_answer;
    }

    public String getMBTI_RESULT_ANSWER() {
        return MBTI_RESULT_ANSWER;
    }

    public void setMBTI_RESULT_ANSWER(String MBTI_RESULT_ANSWER) {
        this.MBTI_RESULT_ANSWER = MBTI_RESULT_ANSWER;
    }

    public String getMBTI_RESULT_OCCU() {
        return MBTI_RESULT_OCCU;
    }

    public void setMBTI_RESULT_OCCU(String MBTI_RESULT_OCCU) {
        this.MBTI_RESULT_OCCU = MBTI_RESULT_OCCU;
    }

    public String getMBTI_RESULT_MAJOR() {
        return MBTI_RESULT_MAJOR;
    }

    public void setMBTI_RESULT_MAJOR(String MBTI_RESULT_MAJOR) {
        this.MBTI_RESULT_MAJOR = MBTI_RESULT_MAJOR;
    }

    public String getMBTI_RESULT_TITLE() {
        return MBTI_RESULT_TITLE;
    }

    public void setMBTI_RESULT_TITLE(String MBTI_RESULT_TITLE) {
        this.MBTI_RESULT_TITLE = MBTI_RESULT_TITLE;
    }
}
