/*
 * Question group with a title, its questions, a scores string and a sum; scores and sum are
 * written by callers, and sum has no getter in this class.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 职业测评的题组
 */
public class QuestionTitle {
    private String title;
    private List<QuestionList> question;
    private String scores;
    private int sum;

    public String getTitle() {
        return title;
    }

    public List<QuestionList> getQuestion() {
        return question;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
