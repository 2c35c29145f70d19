package com.privatro.baselib.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

//正在进行中的语音文件生成任务
@Entity
public class BeltaRaTaskEntity {

    @Id(autoincrement = true)
    public Long id;

    public String taskId;

    public boolean isFinish;

    public BeltaRaTaskEntity(Long id, String taskId, boolean isFinish) {
        this.id = id;
        this.taskId = taskId;
        this.isFinish = isFinish;
    }

    @Generated(hash = 432558721)
    public BeltaRaTaskEntity() {
    }

    public Long getId() {
        return id;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
