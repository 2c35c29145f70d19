/*
 * Holds one segment of a template: its text, a hint text and an integer kind code (contentCaste),
 * with plain accessors. The two constructors differ only in how hintContent starts.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class TemplateContentEntity implements Serializable {

    /**
     * 内容
     */
    public String content;
    /**
     * 提示内容
     */
    public String hintContent;
    /**
     * 内容属性
     * 1.可直接编辑
     * 2.不可编辑
     * 3.间隔位置
     */
    public int contentCaste;

    public TemplateContentEntity(String content, String hintContent, int contentCaste) {
        this.content = content;
        this.hintContent = hintContent;
        this.contentCaste = contentCaste;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentCaste() {
        return this.contentCaste;
    }

    public void setContentCaste(int contentCaste) {
        this.contentCaste = contentCaste;
    }


    public String getHintContent() {
        return this.hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    /**
     * Sets hintContent to the empty string rather than null. Objects built here therefore return
     * non-null from getHintContent unless setHintContent(null) is called later.
     */
    public TemplateContentEntity(String content, int contentCaste) {
        this.content = content;
        this.hintContent = "";
        this.contentCaste = contentCaste;
    }
}
