/*
 * Holds tag text with an optional icon resource id, which stays 0 when the one-argument
 * constructor is used.
 */
package com.privatro.baselib.entities;

public class AiBoxTagCloudEntity {
    public String content; //内容
    public int imgRes; //图标资源

    public AiBoxTagCloudEntity(String content) {
        this.content = content;
    }

    public AiBoxTagCloudEntity(String content, int imgRes) {
        this.content = content;
        this.imgRes = imgRes;
    }
}
