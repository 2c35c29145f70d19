/*
 * Holds the file path of one video list item.
 */
package com.privatro.baselib.entities;

/**
 * 视频列表项数据类
 */
public class AiBoxVideoEntity {

    public String filePath; //视频文件路径
}
