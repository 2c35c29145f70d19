/*
 * Describes one trailer material slot, which trailerType marks as a video, an image or the add
 * placeholder by comparing it with the three codes below. It keeps image and video paths, the
 * frames extracted from a video, the check results for frames or image, and three progress flags
 * for extraction, warning check and upload. getFrameCheckUrlEntity creates an empty
 * PictureCheckUrlEntity whenever the field is null, so it returns non-null even after the setter
 * stores null.
 */
package com.privatro.baselib.entities.trailer;

import java.util.List;

public class MelteFenSelectEntity {
    public static final int TRAILER_VIDEO_TYPE = 1000; //视频生成
    public static final int TRAILER_IMAGE_TYPE = 2000; //图片生成
    /**
     * Type codes tested by the getIsXType methods; a trailerType matching none of them makes all
     * three return false.
     */
    public static final int TRAILER_ADD_TYPE = 3000; //添加状态

    public int videoDuration; //视频秒数

    public String picFilePath; //审核前的图片地址

    public String picRestorePath; //本地图片地址

    public String videoFilePath; //视频地址

    public String id; //标签

    public int trailerType; //类型

    //一系列状态
    public boolean hadVideoExtract, hadPicWarnChecked, hadPicUpload;

    public List<String> localFramePathList;

    public PictureCheckUrlEntity frameCheckUrlEntity; //视频检测后的图片集

    public MelteFenPicUrlEntity picUrlEntity; //图片检测后的图片

    public boolean getIsVideoType() {
        return trailerType == TRAILER_VIDEO_TYPE;
    }

    public boolean getIsImageType() {
        return trailerType == TRAILER_IMAGE_TYPE;
    }

    public boolean getIsAddType() {
        return trailerType == TRAILER_ADD_TYPE;
    }

    /**
     * Stores the new holder in the field, so later reads and writes go to the same instance.
     */
    public PictureCheckUrlEntity getFrameCheckUrlEntity() {
        if (frameCheckUrlEntity == null) {
            frameCheckUrlEntity = new PictureCheckUrlEntity();
        }
        return frameCheckUrlEntity;
    }

    public boolean isHadVideoExtract() {
        return hadVideoExtract;
    }

    public boolean isHadPicWarnChecked() {
        return hadPicWarnChecked;
    }

    public void setHadVideoExtract(boolean hadVideoExtract) {
        this.hadVideoExtract = hadVideoExtract;
    }

    public void setHadPicWarnChecked(boolean hadPicWarnChecked) {
        this.hadPicWarnChecked = hadPicWarnChecked;
    }

    public boolean isHadPicUpload() {
        return hadPicUpload;
    }

    public void setHadPicUpload(boolean hadPicUpload) {
        this.hadPicUpload = hadPicUpload;
    }

    public void setFrameCheckUrlEntity(PictureCheckUrlEntity frameCheckUrlEntity) {
        this.frameCheckUrlEntity = frameCheckUrlEntity;
    }

    public List<String> getLocalFramePathList() {
        return localFramePathList;
    }

    public void setLocalFramePathList(List<String> localFramePathList) {
        this.localFramePathList = localFramePathList;
    }

}
