package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * Serializable pair of a question string and an answer string, set by the constructor and
 * changeable through setters.
 */
public class GuideChoseMessage implements Serializable {
    private String questionStr;
    private String answerStr;

    public GuideChoseMessage(String questionStr, String answerStr) {
        this.questionStr = questionStr;
        this.answerStr = answerStr;
    }

    /**
     * The getters and setters read and write the fields directly, with no checks for null or empty
     * text.
     */
    public String getQuestionStr() {
        return questionStr;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }
}
