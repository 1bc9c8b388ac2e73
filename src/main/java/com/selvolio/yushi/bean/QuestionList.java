/*
 * Question with two choices whose yes, answer and score fields are written back by the caller
 * after binding.
 */
package com.selvolio.yushi.bean;

/**
 * 测评题目，作答结果由界面写回（yes 为 -1 表示未作答）
 */
public class QuestionList {
    private String title;
    private String context;
    private String selectA;
    private String selectB;
    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer, and -1
     * survives unless the JSON sets yes.
     */
    private int yes = -1;
    private String answer;
    private int score;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getSelectA() {
        return selectA;
    }

    public String getSelectB() {
        return selectB;
    }

    public int getYes() {
        return yes;
    }

    public void setYes(int yes) {
        this.yes = yes;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
