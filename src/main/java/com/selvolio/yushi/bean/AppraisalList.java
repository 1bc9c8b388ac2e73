/*
 * Assessment question with an optional title image and four answer choices; answer is the only
 * writable field, so the screen can record the chosen option on the same object.
 */
package com.selvolio.yushi.bean;

/**
 * 测评题目
 */
public class AppraisalList {
    private String title;
    private String titleImg;
    private String context;
    /**
     * An int flag rather than a boolean, so the binder reads a numeric value here and leaves 0
     * when the key is missing.
     */
    private int isImg;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    private String answer;

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getContext() {
        return context;
    }

    public int getIsImg() {
        return isImg;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
