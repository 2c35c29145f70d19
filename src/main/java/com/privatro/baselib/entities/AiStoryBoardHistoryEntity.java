/*
 * Holds one storyboard history record; the getters turn the numeric status and fileType codes into
 * booleans. Status values 1, 3 and 4 map to generating, failed and done, and any other value makes
 * all three status getters return false.
 */
package com.privatro.baselib.entities;

public class AiStoryBoardHistoryEntity {
    public int id;//分镜领域ID
    public int status; // 历史记录文件生成状态，1-生成中，3-生成失败，4-已生成完成状态（可查看）
    //1-静态帧，2--动态帧
    public int fileType;

    public String date;//历史记录生成时间
    public String url;

    public boolean getIsDynamicFrame() {
        return fileType == 2;
    }

    public boolean getIsStaticFrame() {
        return fileType == 1;
    }

    //分镜是否生成完成
    public boolean getIsSuccess() {
        return status == 4;
    }

    //分镜是否生成中
    public boolean getIsBorn() {
        return status == 1;
    }

    //分镜是否生成失败
    public boolean getIsFailed() {
        return status == 3;
    }

    //1--手动修改但没有重新生成，2--手动修改且重新生成了
    public int modifyType;
    public String modifyTaskId;
}
