/*
 * Groups the text inputs for a video: its address, title, script theme and title, lead character
 * name, word count and main keyword. All are strings, and there is no behaviour.
 */
package com.privatro.baselib.entities;

public class VideoConfigEntity {

    public String videoUrl;

    /**
     * 视频标题
     */
    public String videoTitle;

    /**
     * 脚本主题
     */
    public String scriptTheme;

    /**
     * 脚本标题
     */
    public String scriptTitle;

    /**
     * 主人公名称
     */
    public String mainPersonName;

    /**
     * 内容字数
     */
    public String contentWordCount;

    /**
     * 脚本主关键词
     */
    public String mainKeyword;
}
