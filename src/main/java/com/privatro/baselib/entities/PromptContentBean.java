/*
 * Wraps a single prompt text string with a getter and setter.
 */
package com.privatro.baselib.entities;

public class PromptContentBean {
    private String promptContent;

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }
}
