/*
 * Holds one theme's text, which the only constructor requires up front.
 */
package com.privatro.baselib.entities;

/**
 * 灵感主题列表项数据
 */
public class AiBoxIdeaThemeEntity {

    public String content; //主题内容文本

    public AiBoxIdeaThemeEntity(String content) {

        this.content = content;
    }
}
