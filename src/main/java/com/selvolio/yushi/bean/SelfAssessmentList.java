/*
 * Serializable item with read-only content and explain strings and one mutable int answer. Because
 * answer is a primitive int, it reads as 0 until setAnswer is called.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 自评条目及其分数
 */
public class SelfAssessmentList implements Serializable {
    private String content;
    private String explain;
    private int answer;

    public String getContent() {
        return content;
    }

    public String getExplain() {
        return explain;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
