/*
 * Mutable holder for a template resource: a Long id, a remote image URL and a local image URL. The
 * full constructor sets all three at once, while the no-argument constructor leaves them null
 * until the setters fill them.
 */
package com.privatro.baselib.entities.elvolia;

public class ElvoLiaResourceEntity {
    public Long id; //模板ID
    public String imgUrl;
    public String localImgUrl;

    public ElvoLiaResourceEntity(Long id, String imgUrl, String localImgUrl) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.localImgUrl = localImgUrl;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public ElvoLiaResourceEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }
}
