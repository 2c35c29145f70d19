package com.privatro.baselib.entities;

//视频历史数据用于存放下载链接和下载成功的数据显示信息和一些小信息
//中文名字和时间
public class AiPicVideoTSEntity {
    /**
     * Kept as a string, so no date parsing happens here.
     */
    public String addtime;
    public int modeType;//自身模式和cell进行关联 1 2 3 用户模式 动态模式 本地模式
    public String title;

}
