/*
 * Describes one listed video: selection and download state, task status, like flags, address,
 * cover and failure data. Predicates map taskStatus to making, success or failure, and getDuration
 * normalises the duration string.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.utils.AppUtils;

public class VideoDetailEntity {
    public boolean checked;

    //0 下载完成；1 下载中；2 下载失败；
    public int downLoadStatus;
    public int downloadProgress;


    public int id;
    //视频标题
    public String title;
    //    转绘持续时间
    public String duration;
    public int  status;
    //    AI真人颜值改造
    public int isOpenAdjust;
    public String  addTime;
    //    是否是本机转绘的视频
    public boolean isLocation;


    //任务状态：0、50 制作中；100 成功；大于100 失败
    public int taskStatus;
    /**
     * --0未喜欢 1喜欢
     */
    public int videoLikeOrDislike;

    public String taskId;

    public String videoUrl;

    public String videoCover;

    public boolean isSuccess() {
        return taskStatus == 100;
    }

    public boolean isFail() {
        return taskStatus > 100;
    }

    /**
     * taskStatus values 1 to 49 and 51 to 99 match none of isMaking, isSuccess or isFail.
     */
    public boolean isMaking() {
        return taskStatus == 50 || taskStatus == 0;
    }

    /**
     * A fresh instance has downLoadStatus 0, so it reads as completed until one of these setters
     * runs.
     */
    public void setDownLoading() {
        this.downLoadStatus = 1;
    }

    public void setDownLoadSuccess() {
        this.downLoadStatus = 0;
    }

    public void setDownLoadFail() {
        this.downLoadStatus = 2;
    }

    public boolean isDownLoadFail() {
        return downLoadStatus == 2;
    }

    public boolean isDownLoading() {
        return downLoadStatus == 1;
    }

    public int voiceID;
    public int bgmID;
    //非本机视频：超过3位直接取数值，否则乘以1000
    public String getDuration() {
        // Local videos return duration as stored. Otherwise only the string length decides: "1500"
        // returns AppUtils.toLong's value as is, while "120" returns that value times 1000.
        // duration must be non-null on this path.
        if (!isLocation) {
            if (this.duration.length() > 3) {
                return String.valueOf(AppUtils.toLong(this.duration));
            } else {
                return "" + AppUtils.toLong(this.duration) * 1000L;
            }
        }
        return duration;
    }

    public int scriptLikeOrDislike;

    public int canRetry;

    public String failReason;

    //是否自己创作
    public int ownScript;

}
