/*
 * Serializable bean for a top example entry: a collection type, an icon and a title. The
 * collectionType field is a boxed Integer, so it stays null until set.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class PictureTopExampleBean implements Serializable {
    private Integer collectionType;
    private String icon;
    private String title;

    public Integer getCollectionType() {
        return this.collectionType;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCollectionType(Integer collectionType) {
        this.collectionType = collectionType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
