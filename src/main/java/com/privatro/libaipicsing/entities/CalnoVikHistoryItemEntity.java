/*
 * Serializable record of one generation task in the history list, whose helpers read status codes.
 * A taskStatus of 100 means success and any value above 100 means failure, so a value such as 50
 * makes both isFail and getIsSuccess false.
 */
package com.privatro.libaipicsing.entities;

import java.io.Serializable;

public class CalnoVikHistoryItemEntity implements Serializable {
    public String addTime;
    public int auditStatus;
    public int canRetry;
    public boolean checked;
    public String duration;
    public String failReason;
    public int generateTime;
    public int id;
    public String msg;
    public String pic_url;
    public int queueLeng;
    public String retryTime;
    public int sameType;
    public int singId;
    public String taskId;
    public int taskStatus;
    public String userCode;
    public String videoPath;
    public String videoUrl;
    public int waitTime;

    public boolean isFail() {
        return this.taskStatus > 100;
    }

    public boolean getIsSuccess() {
        return this.taskStatus == 100;
    }

    public boolean retryDoorOpen() {
        return this.canRetry == 1;
    }

    public String getFailReason() {
        return this.failReason;
    }

    /**
     * -100 marks the entry as the AI draw function item and overwrites any real task id;
     * getIsAiDrawFuncId tests for the same value.
     */
    public void setAiDrawFuncId() {
        this.id = -100;
    }

    public boolean getIsAiDrawFuncId() {
        return this.id == -100;
    }
}
