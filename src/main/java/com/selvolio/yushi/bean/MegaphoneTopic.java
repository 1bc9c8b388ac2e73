/*
 * Question whose answer field is writable, so the user's reply can be stored on the same object.
 */
package com.selvolio.yushi.bean;

/**
 * 传声筒题目
 */
public class MegaphoneTopic {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
