/*
 * Holds one generated figure and turns its integer schedule code into boolean checks, each getter
 * testing one value among 0, 1, 2, 3 and 5. A separate isUse flag, 1 meaning in use, drives
 * getIsUsed.
 */
package com.privatro.libaiperson.entities;

import android.text.TextUtils;

public class DallaVoCharacterEntity {
    public String taskId;
    public int generateTime;//生成形象的时间
    public int id;//形象ID

    public int queueLeng;//只有在人队列时才有效
    public int waitTime;//只有在人队列时才有效

    public String sourceUrl;//用于授权后的形象视频展示
    public String pic_url;//用于预览的形象截图(用户上传的自拍图)
    public String reason;//失败原因
    public int schedule;

    /**
     * Only schedule is set here; every other field keeps its Java default, null or 0, until
     * assigned.
     */
    public DallaVoCharacterEntity(int schedule) {
        this.schedule = schedule;
    }

    public boolean getIsBorn() {
        return schedule == 1;
    }

    public boolean getIsFailed() {
        return schedule == 3;
    }

    public boolean getIsIllegal() {
        return schedule == 5;
    }

    //失败或非法
    public boolean getIsFailedAndIllegal() {
        // True for either code, e.g. 3 or 5; 0, 1 and 2 give false.
        return schedule == 3 || schedule == 5;
    }

    public boolean getIsInline() {
        return schedule == 0;
    }

    public boolean getIsSuccess() {
        return schedule == 2;
    }

    public int isUse;//是否正在使用 0-未使用 1-使用中

    public boolean getIsUsed() {
        return isUse == 1;
    }

    //失败且带有失败原因
    public boolean getIsUseless() {
        // TextUtils.isEmpty treats null and "" alike. Schedule 3 with reason null gives false;
        // schedule 3 with a non-empty reason gives true.
        return getIsFailed() && !TextUtils.isEmpty(this.reason);
    }

}
