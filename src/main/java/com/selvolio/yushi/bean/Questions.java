/*
 * Pairs one question with its list of answers; either may be null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 提问及其回答
 */
public class Questions {
    private QuestionsList question;
    private List<AnswerData> answers;

    public QuestionsList getQuestion() {
        return question;
    }

    public List<AnswerData> getAnswers() {
        return answers;
    }
}
