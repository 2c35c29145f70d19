/*
 * Records a crop of a source image: an id, the source and cropped image paths, four crop edges,
 * and two int ids. All fields are public and are also exposed through getters and setters.
 * Instances come either fully filled from the nine-argument constructor or empty from the
 * no-argument one.
 */
package com.privatro.baselib.entities;

public class CropImageEntity {
    /**
     * A boxed Long, so it can be null, as the no-argument constructor leaves it, while the int
     * fields default to 0.
     */
    public Long id;
    public String sourceImgPath;

    /**
     * Assigns every field straight from its argument; null is accepted for id because it is boxed.
     */
    public CropImageEntity(Long id, String sourceImgPath
            , String cropImgPath, int crop_left
            , int crop_top, int crop_right, int crop_bottom, int pelleTorTypeId, int serviceId) {
        this.id = id;
        this.sourceImgPath = sourceImgPath;
        this.cropImgPath = cropImgPath;
        this.crop_left = crop_left;
        this.crop_top = crop_top;
        this.crop_right = crop_right;
        this.crop_bottom = crop_bottom;
        this.pelleTorTypeId = pelleTorTypeId;
        this.serviceId = serviceId;
    }

    public String cropImgPath;

    /**
     * The four edges are stored exactly as passed; nothing in this class compares or bounds them.
     */
    public int crop_left;
    public int crop_top;
    public int crop_right;
    public int crop_bottom;

    public int pelleTorTypeId;
    public int serviceId;

    /**
     * May return null, and unboxing that into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceImgPath() {
        return sourceImgPath;
    }

    public void setSourceImgPath(String sourceImgPath) {
        this.sourceImgPath = sourceImgPath;
    }

    public String getCropImgPath() {
        return cropImgPath;
    }

    public void setCropImgPath(String cropImgPath) {
        this.cropImgPath = cropImgPath;
    }

    public int getCrop_left() {
        return crop_left;
    }

    public void setCrop_left(int crop_left) {
        this.crop_left = crop_left;
    }

    public int getCrop_top() {
        return crop_top;
    }

    public void setCrop_top(int crop_top) {
        this.crop_top = crop_top;
    }

    public int getCrop_right() {
        return crop_right;
    }

    public void setCrop_right(int crop_right) {
        this.crop_right = crop_right;
    }

    public int getCrop_bottom() {
        return crop_bottom;
    }

    public void setCrop_bottom(int crop_bottom) {
        this.crop_bottom = crop_bottom;
    }

    public int getPelleTorTypeId() {
        return pelleTorTypeId;
    }

    public void setPelleTorTypeId(int pelleTorTypeId) {
        this.pelleTorTypeId = pelleTorTypeId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Leaves id and both paths null and every int at 0; values are filled in later through the
     * setters or the public fields.
     */
    public CropImageEntity() {
    }
}
