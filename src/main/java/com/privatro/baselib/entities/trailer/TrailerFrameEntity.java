/*
 * Describes one trailer frame: URL, optional video task id, file type, modified flag, status and
 * sort order. The getters test status 1 to 4, fileType 1 or 2 and isModify 1; any other value
 * leaves the matching getters false.
 */
package com.privatro.baselib.entities.trailer;

public class TrailerFrameEntity {
    public String url;
    public String videoTaskId;  //视频生成任务ID 图片生成视频才有此字段

    public int fileType;// 文件类型:1图片,2视频, 用来做占位符使用

    public int isModify; //是否已修改：0否1是

    public int status; //状态 1生成中，2违规，3失败，4成功

    public int sort; //排序

    public boolean getIsBorn(){
        return status == 1;
    }

    public boolean getIsIllegal(){
        return status == 2;
    }

    public boolean getIsFailed(){
        return status == 3;
    }

    public boolean getIsSuccess(){
        return status == 4;
    }

    public boolean getIsImageType(){
        return fileType == 1;
    }

    public boolean getIsVideoType(){
        return fileType == 2;
    }

    public boolean getIsChanged(){
        return isModify == 1;
    }

}
