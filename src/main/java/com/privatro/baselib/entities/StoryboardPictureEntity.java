/*
 * Stores one candidate picture for a storyboard task: its URL, an ordinal imgId, a selection
 * status, a user description and a modify type. It is linked to its task through storyboardTaskId.
 * The accessors are plain field reads and writes with no checks.
 */
package com.privatro.baselib.entities;

public class StoryboardPictureEntity {

    /**
     * Boxed, so it stays null until assigned.
     */
    public Long id;
    /**
     * 关联分镜列表任务id，标识数据从属
     */
    public String storyboardTaskId;
    /**
     * 图片的url
     */
    public String imgUrl;
    /**
     * 序号，区分不同的图片先后
     */
    public int imgId;
    /**
     * 记录是否被使用过
     * status其实是否选中
     * 0,未选中
     * 1,选中
     */
    public int status;
    /**
     * 用户添加的描述
     */
    public String description;
    /**
     * 修改类型
     */
    public int modifyType;
    /**
     * Assigns all seven fields in order. imgId and status are adjacent ints, so swapping them at a
     * call site still compiles.
     */
    public StoryboardPictureEntity(Long id, String storyboardTaskId,
            String imgUrl, int imgId, int status, String description,
            int modifyType) {
        this.id = id;
        this.storyboardTaskId = storyboardTaskId;
        this.imgUrl = imgUrl;
        this.imgId = imgId;
        this.status = status;
        this.description = description;
        this.modifyType = modifyType;
    }
    /**
     * Leaves status at 0, which the field's comment defines as not selected; strings are null and
     * the other numbers are 0.
     */
    public StoryboardPictureEntity() {
    }
    public String getStoryboardTaskId() {
        return this.storyboardTaskId;
    }
    public void setStoryboardTaskId(String storyboardTaskId) {
        this.storyboardTaskId = storyboardTaskId;
    }
    public int getStatus() {
        return this.status;
    }
    /**
     * Accepts any int; nothing maps values other than 0 and 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }
    public String getDescription() {
        return this.description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getModifyType() {
        return this.modifyType;
    }
    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImgUrl() {
        return this.imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public int getImgId() {
        return this.imgId;
    }
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
