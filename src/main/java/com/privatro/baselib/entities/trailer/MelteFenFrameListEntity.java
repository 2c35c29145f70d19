/*
 * Holds a storyboard frame list with its source script, pixel dimensions and numeric
 * background-music and timbre ids.
 */
package com.privatro.baselib.entities.trailer;

import java.util.List;

public class MelteFenFrameListEntity {
    public List<TrailerFrameEntity> storyboardList; //分镜地址
    public String script; //剧本原数据

    public int height;
    public int width;
    public int bgmId; //背景id
    public int timberId; //音色id
}
