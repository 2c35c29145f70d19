package com.privatro.baselib.entities;

/**
 * 探索页列表功能项信息
 */
public class AiBoxExploreEntity {
    /**
     * videoFirstFrame is an int resource id, unlike the String video path.
     */
    public int funcId; //功能id
    public String funcName;  //功能名称
    public String explainMessage;  //功能解释信息
    public int videoFirstFrame; //视频首帧图资源
    public String funcVideoPath;  //功能视频文件路径

    //工程名称
    public String projectName;
}
