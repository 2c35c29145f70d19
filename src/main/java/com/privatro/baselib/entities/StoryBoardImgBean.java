/*
 * Holds one storyboard frame's image, video, subtitle, duration, content and modification type.
 */
package com.privatro.baselib.entities;

public class StoryBoardImgBean {
    public String imgUrl;//图片
    public String videoUrl;//视频
    public String subtitle;//字幕
    public int duration;//时长
    public String storyboardContent;
    public int modifyType;

}
