/*
 * Serializable bean for one example picture: its id, a type, an aspect proportion, an image URL,
 * an add time, a description and a sort key. All values are boxed or strings and are stored and
 * returned as given.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class PictureExampleResultBean implements Serializable {

    private Integer id;
    /**
     * The only field with a starting value, so getType returns 0 rather than null when nothing was
     * set. id and sort stay null, and unboxing them into an int throws NullPointerException.
     */
    private Integer type = 0;                 // 类型
    private String proportion;
    private String showImgUrl;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String addTime;
    private String description;
    private Integer sort;

    public String getAddTime() {
        return this.addTime;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getId() {
        return this.id;
    }

    public String getProportion() {
        return this.proportion;
    }

    public String getShowImgUrl() {
        return this.showImgUrl;
    }

    public Integer getSort() {
        return this.sort;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
