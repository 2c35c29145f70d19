/*
 * Serializable record of one short-drama generation; AiHistoryItemEntity's constructor reads its
 * cover, video, status, retry, timing, failure and id fields.
 */
package com.privatro.baselib.entities.aihistory;

import java.io.Serializable;

public class AiShortDramaHistoryEntity implements Serializable {

    public int id;
    public int videoStyle;
    public String script;
    public String videoUrl;
    public String coverUrl;
    public String addTime;
    public int taskStatus;
    //失败原因
    public String failReason;
    public String videoSize;
    public int preId;
    public String taskId;
    public int relationVideoId;
    /**
     * Held as an int here; AiHistoryItemEntity turns it into a string when it copies it.
     */
    public int generateTime;
    public int canRetry;
    public boolean scriptAnalysisCompleted;
}
