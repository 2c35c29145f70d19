/*
 * Carries the fields of one drawing task through get/set pairs: prompts in two languages, a prompt
 * id, size and style ids, a comparison id, the drawing type, the image type, the status and the
 * start time. It implements Serializable, so instances can pass through Java serialization as a
 * whole. Most fields are private, but taskId and type are also public.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * ai 绘画 任务bean类 (接口上传的字段)
 */
public class AiDrawTaskBean implements Serializable {

    /**
     * Public as well as behind getTaskId/setTaskId, so it can be changed either way.
     */
    public String taskId; //任务id
    private String prompts;  //描述词
    private String cnPrompts;  //中文描述词
    /**
     * Boxed Long, so it and startTime read as null until they are set.
     */
    private Long promptId;  //描述词id
    private String incantation;  //咒语id
    private String imgSize; //尺寸id
    private String imgStyle; //风格id
    /**
     * Read by getCompareId and written by setCompareImg; those names differ from the field, but
     * both touch this one value.
     */
    private String collectionId; //对比的收藏id
    /**
     * An unset value reads 0, which is the first listed type.
     */
    public int type; //类型 0 扩写绘图，1 进阶设置绘图， 2 同款绘图
    private int imgType;  //1 图生图，0 文生图
    private int status;  //任务状态 0 成功，1 等待，2 生成中，3 失败，4 审核未通过，5 生成中并报错提醒  ,6退款中,7 退款失败
    private Long startTime; //任务的开始时间

    public String getCnPrompts() {
        return cnPrompts;
    }

    public String getCompareId() {
        return collectionId;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getImgStyle() {
        return imgStyle;
    }

    public int getImgType() {
        return imgType;
    }

    public String getIncantation() {
        return incantation;
    }

    public Long getPromptId() {
        return promptId;
    }

    public String getPrompts() {
        return prompts;
    }

    public Long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public void setCnPrompts(String cnPrompts) {
        this.cnPrompts = cnPrompts;
    }

    public void setCompareImg(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgStyle(String imgStyle) {
        this.imgStyle = imgStyle;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setIncantation(String incantation) {
        this.incantation = incantation;
    }

    public void setPromptId(Long promptId) {
        this.promptId = promptId;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
