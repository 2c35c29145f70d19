/*
 * Holds the result of one drawing-task query, an image URL, a status code and prompt text, with
 * accessors and a readable toString.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * 查询 ai 绘画任务 放回的数据
 */
public class AiDrawTaskQueryBean implements Serializable {

    private String imgUrl;  //图片url
    private int status;  //任务状态 0 成功完成 1 未获取图片 2 有新图片
    /**
     * Starts as an empty string, so getPrompts returns "" rather than null unless setPrompts(null)
     * is called.
     */
    private String prompts = ""; //中文描述词

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrompts() {
        return prompts;
    }

    public int getStatus() {
        return status;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds text such as AiDrawTaskQueryBean{imgUrl='a.png', status=2, prompts=''}; a null
        // imgUrl prints as the word null between the quotes.
        StringBuilder builder = new StringBuilder();
        builder.append("AiDrawTaskQueryBean{");
        builder.append("imgUrl").append("=").append("'").append(imgUrl).append("'").append(", ");
        builder.append("status").append("=").append(status).append(", ");
        builder.append("prompts").append("=").append("'").append(prompts).append("'");
        return builder.append('}').toString();
    }
}
