/*
 * Question set plus need_pay, an int flag rather than a boolean, which is 0 when absent.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 测评题目及是否需要付费
 */
public class Question {
    private int need_pay;
    private List<QuestionList> questionList;

    public int getNeed_pay() {
        return need_pay;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }
}
