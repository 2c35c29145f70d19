/*
 * Serializable history row for an AI generation task, holding status, retry, media, timing and
 * failure fields. Its second constructor fills the row from an AiShortDramaHistoryEntity and
 * stamps the page tab it belongs to.
 */
package com.privatro.baselib.entities.aihistory;

import java.io.Serializable;

public class AiHistoryItemEntity implements Serializable {

    public int id;
    public boolean checked;
    public  String addTime;
    public  int   taskStatus;  //任务状态
    public  int   canRetry;    //是否可重试
    public  String  videoUrl; //视频文件对应的url  网络地址
    public  String  videoCover; //视频封面
    public  int     auditStatus;
    public  String  waitTime;
    public  int  queueLeng;
    public int resultType;
    public String videoName;
    public int timbreId;
    public int timbreType;
    public String generateTime;
    public String taskId;

    public String title;
    public String inputContent;
    public  String failReason; //失败原因
    public int pageTabId;
    public int bgmId;

    public AiHistoryItemEntity() {
    }

    /**
     * Copies only the cover, video URL, add time, failure reason, status, retry flag, id and task
     * id from item, so the other fields keep their defaults (null, 0, false). The int generateTime
     * becomes text through string concatenation, for example 45 becomes "45". A null item throws
     * NullPointerException on its first field read.
     */
    public AiHistoryItemEntity(AiShortDramaHistoryEntity item, int pageTabId) {
        this.videoCover = item.coverUrl;
        this.videoUrl = item.videoUrl;
        this.addTime = item.addTime;
        this.failReason = item.failReason;
        this.taskStatus = item.taskStatus;
        this.canRetry = item.canRetry;
        this.id = item.id;
        this.generateTime = item.generateTime + "";
        this.pageTabId = pageTabId;
        this.taskId = item.taskId;
    }
}
