/*
 * Holds one task history record as public mutable fields, plus helpers that read status fields:
 * getIsSuccess and isFail test taskStatus, retryDoorOpen tests canRetry.
 */
package com.privatro.libpicdance.entities;

import java.io.Serializable;

/**
 * 歌舞做同款的历史实体
 */
public class ZaltaRelHistoryEntity implements Serializable {

    public String taskId;

    /**
     * 状态，100 为已完成且成功，大于 100 为失败
     */
    public int taskStatus;

    /**
     * 任务封面图片URL
     */
    public String pic_url;

    /**
     * 视频URL
     */
    public String videoUrl;

    /**
     * 添加时间
     */
    public String addTime;

    /**
     * 视频时长
     */
    public int duration;

    /**
     * 类型
     */
    public int sameType;

    public String style_name;

    public int style_id;

    /**
     * 剩余等待时间
     */
    public int waitTime;

    /**
     * 生产时间
     */
    public int generateTime;

    public String msg;

    /**
     * 审核状态
     */
    public int auditStatus;

    /**
     * 失败原因
     */
    public String failReason;

    /**
     * 排队中的任务数
     */
    public int queueLeng;

    /**
     * 重试日期
     */
    public String retryTime;

    public int canRetry;

    public String getFailReason() {
        return failReason;
    }

    /**
     * Only exactly 100 counts as success; with isFail testing above 100, a value below 100, such
     * as 0, makes both return false.
     */
    public boolean getIsSuccess() {
        return taskStatus == 100;
    }

    public boolean isFail() {
        return taskStatus > 100;
    }

    /**
     * Only 1 returns true; 0, 2 or any other value returns false.
     */
    public boolean retryDoorOpen() {
        return canRetry == 1;
    }

    /**
     * checked defaults to false and no helper here reads it.
     */
    public boolean checked;

}
