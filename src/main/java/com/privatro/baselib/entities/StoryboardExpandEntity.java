/*
 * Holds one expanded storyboard description, a prompt and its paired translation, keyed by a
 * nullable id. The accessors read and write the public fields directly.
 */
package com.privatro.baselib.entities;

/**
 * 拓展分镜描述数据
 */
public class StoryboardExpandEntity {

    public Long id;
    /**
     * 从截取的文案拓展的提示词
     */
    public String prompt;

    /**
     * 对应的中文翻译
     */
    public String mirrorDescription;
    /**
     * Sets all three fields in order; the no-argument form leaves every field null.
     */
    public StoryboardExpandEntity(Long id, String prompt, String mirrorDescription) {
        this.id = id;
        this.prompt = prompt;
        this.mirrorDescription = mirrorDescription;
    }
    public StoryboardExpandEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getPrompt() {
        return this.prompt;
    }
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
    public String getMirrorDescription() {
        return this.mirrorDescription;
    }
    public void setMirrorDescription(String mirrorDescription) {
        this.mirrorDescription = mirrorDescription;
    }


}
