package com.privatro.baselib.entities;

import java.io.Serializable;

//image_type 字段
//0-生成中
//1-静态帧
//2--动态帧
//3-本地帧
//status 字段
//状态，1-生成中，2-审核不通过，3-生成失败，4-已生成
//modify_type字段
//1--手动修改但没有重新生成
//2--手动修改且重新生成了
public class AiStoryBoardEntity implements Serializable {
    //ID
    public int id;
    //排序
    public int sort;
    //描述
    public String description;
    //画面描述
    public String frameDescription;
    //画面分镜描述
    public String storyboard;

    //0-生成中，1-静态帧，2-动态帧，3-本地帧
    public int fileType;

    //static_img图片url/video_url视频url
    public String imgUrl;
    /**
     * Which of imgUrl or videoUrl applies depends on fileType.
     */
    public String videoUrl;

    //裁剪后图片的宽/视频的宽
    public int width;
    //裁剪后图片的高 / 视频的高
    public int height;

    //原图片的宽/视频的宽
    public int originalWidth;
    //原图片的高 / 视频的高
    public int originalHeight;
    //屏幕描述
    public String screenDescription;

    //img_file_type字段：选中的帧使用哪一帧 1--静态图片；2--动态图片；3--本地图片
    //modifyType2：1--正在生成静态帧，2--正在生成动态帧
    public int status, modifyType2, keLingPrePointValue, prePointValue;
    //替换后的分镜是否为动态帧
    public boolean getIsDynamicFrame() {
        // Checks only fileType, not status, so it can be true while the frame is still generating.
        return fileType == 2;
    }

    //替换后的分镜是否为静态帧
    public boolean getIsStaticFrame() {
        return fileType == 1;
    }

    /**
     * 3 means a local frame, as listed in the fileType comment above.
     */
    public boolean getIsLocalFrame() {
        return fileType == 3;
    }

    //分镜是否生成完成
    public boolean getIsSuccess() {
        return status == 4;
    }

    //分镜是否生成中
    public boolean getIsBorn() {
        return status == 1;
    }

    //分镜是否审核不通过
    public boolean getIsIllegal() {
        return status == 2;
    }

    //分镜是否生成失败
    public boolean getIsFailed() {
        return status == 3;
    }

    //分镜是否被修改过
    public int modifyType;
    /**
     * Counts a frame as changed only after it has finished generating, so a change that is still
     * generating does not count.
     */
    public boolean getIsFrameChanged() {
        return modifyType > 0 && getIsSuccess();
    }

    //分镜修改是否正在生成静态帧
    public boolean getIsBornStaticFrameStata() {
        // Generating a static frame and a dynamic frame are exclusive, since modifyType2 holds one
        // value.
        return modifyType2 == 1;
    }

    //分镜修改是否正在生成动态帧
    public boolean getIsBornDynamicFrameStata() {
        return modifyType2 == 2;
    }
    /**
     * These two task IDs hold separate tasks: one for the frame edit and one for the video.
     */
    public String modifyTaskId, videoTaskId;//视频ID，判断分镜选图
    //描述有没有更改
    public boolean isChangeDes;
}
