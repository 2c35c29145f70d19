/*
 * Plain holder that pairs a main storyboard's sort and modify type with another video's storyboard
 * sort, modify type, video id and task id.
 */
package com.privatro.baselib.entities;

/**
 * function :  所选视频和当前传递的视频的修改分镜状态一致
 */
public class StoryboardPicChange {
    //是否可以直接开始制作，无需其他分镜任务
    public int status;
    public int mainCreateSort;
    public int mainModifyType;

    public int otherSort;
    public int otherModifyType;
    public long otherVideoId;
    public String otherVideoTaskId;
}
