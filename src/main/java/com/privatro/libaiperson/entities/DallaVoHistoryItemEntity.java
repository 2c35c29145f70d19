package com.privatro.libaiperson.entities;

import java.io.Serializable;

/**
 * @des 历史记录列表item项
 */
public class DallaVoHistoryItemEntity implements Serializable {
    public String userCode;
    public String taskId;//任务ID
    public String duration;//视频时长

    /**
     * Task state; 100 means done. The history observer treats 0 and 50 as still running.
     */
    public int taskStatus;
    public String failReason;//失败原因
    /**
     * Second failure text field; the item refresh copies both failReason and reason.
     */
    public String reason;//失败原因
    public int canRetry;//用户能否重试

    public int figureId;//形象ID
    public int schedule;//形象生成进度
    public String pic_url;//用于预览的形象截图（用户上传的自拍图）
    public int generateTime;//生成形象的时间

    public int queueLeng;//只有在人队列时才有效
    public int waitTime;//只有在人队列时才有效

    public String addTime;//单条打招呼任务发起时间
    public String retryTime;//单条打招呼任务重新生成时间
    public String figure_pic_url;//用户上传的自拍图 ，用于形象预览

    public String text;
    public String videoUrl;

    //辅助列表单选多选删除
    public boolean checked = false;

    public boolean getIsSuccess() {
        return taskStatus == 100;
    }
}
