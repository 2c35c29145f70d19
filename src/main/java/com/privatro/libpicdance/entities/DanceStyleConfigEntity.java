/*
 * Holds one dance style as public mutable serializable fields, the item type of ResultBean style
 * lists; choseState starts as Boolean false, the other fields at Java defaults.
 */
package com.privatro.libpicdance.entities;

import java.io.Serializable;

/**
 * 歌舞风格实体
 */
public class DanceStyleConfigEntity implements Serializable {

    public Boolean choseState = false;

    //风格id
    public int id;

    //风格名称
    public String danceName;

    //风格排序
    public int sort;

    public int points;

    //视频地址
    public String url;

    //视频封面
    public String videoCover;

    //动态视频封面
    public String videoDynamicCover;

    //制作所用的本地图片路径
    public String makeFromPicPath;
}
