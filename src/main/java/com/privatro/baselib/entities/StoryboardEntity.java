/*
 * Holds one storyboard shot of a video as a plain mutable record: its text, image and audio
 * inputs, flags that say how it is assembled, and the output path recorded for each processing
 * step. Every field is public and also has a getter and setter that read or write it with no
 * checks or side effects, so callers may use either form. The record points to its video only
 * through videoID and places itself among sibling shots through sort. Nothing here enforces that
 * those pairs are unique.
 */
package com.privatro.baselib.entities;

public class StoryboardEntity{
    /**
     * Boxed, so it can be null until assigned, unlike the primitive videoID, which defaults to 0.
     */
    public Long id;
    /**
     * 关联视频
     */
    public long videoID;
    /**
     * 分镜对应的文案
     */
    public String content;
    /**
     *  分镜url
     */
    public String imgPath;
    /**
     *  分镜音频本地地址
     */
    public String voicePath;
    /**
     *  分镜音频时长
     */
    public long voiceDuration;
    /**
     *  排序，从小到大
     */
    public int sort;
    /**
     *  是否采用对应的音频补齐时长
     */
    public boolean voiceLoad;
    /**
     *  是否是跳转字幕，而不是分镜内容
     */
    public boolean isJump;
    /**
     *  是否插入对应的分镜图片
     */
    public boolean imgLoad;
    /**
     *  图片生成视频输出对应的地址
     */
    public String imgToVideoOutPath;
    /**
     *  和音频合成对应的分镜视频的地址
     */
    public String vocToVideoOutPath;
    /**
     *  添加字幕对应的视频名称
     */
    public String dmVideoOutPath;
    /**
     *  转场特效处理视频后对应的地址
     */
    public String convertVideoOutPath;
    /**
     *  是否正在制作
     */
    public boolean isMaking;
    /**
     * Assigns all fifteen fields in declaration order. Many neighbouring parameters share a type
     * (runs of Strings and booleans), so swapping two arguments still compiles; keep call sites in
     * exactly this order.
     */
    public StoryboardEntity(Long id, long videoID, String content, String imgPath,
            String voicePath, long voiceDuration, int sort, boolean voiceLoad,
            boolean isJump, boolean imgLoad, String imgToVideoOutPath, String vocToVideoOutPath,
            String dmVideoOutPath, String convertVideoOutPath, boolean isMaking) {
        this.id = id;
        this.videoID = videoID;
        this.content = content;
        this.imgPath = imgPath;
        this.voicePath = voicePath;
        this.voiceDuration = voiceDuration;
        this.sort = sort;
        this.voiceLoad = voiceLoad;
        this.isJump = isJump;
        this.imgLoad = imgLoad;
        this.imgToVideoOutPath = imgToVideoOutPath;
        this.vocToVideoOutPath = vocToVideoOutPath;
        this.dmVideoOutPath = dmVideoOutPath;
        this.convertVideoOutPath = convertVideoOutPath;
        this.isMaking = isMaking;
    }
    /**
     * Leaves every field at its Java default: id and all paths null, videoID, voiceDuration and
     * sort 0, and every flag false.
     */
    public StoryboardEntity() {
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImgPath() {
        return this.imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    public String getVoicePath() {
        return this.voicePath;
    }
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
    public long getVoiceDuration() {
        return this.voiceDuration;
    }
    /**
     * Stored as given: 0 or a negative value is accepted, and voicePath is not touched or checked.
     */
    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }
    public int getSort() {
        return this.sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public long getVideoID() {
        return this.videoID;
    }
    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    /**
     * The boolean accessors use the get prefix (getVoiceLoad, getIsJump, getImgLoad, getIsMaking)
     * rather than is, so code that looks them up by name must use these exact names.
     */
    public boolean getVoiceLoad() {
        return this.voiceLoad;
    }

    public void setVoiceLoad(boolean voiceLoad) {
        this.voiceLoad = voiceLoad;
    }

    public boolean getIsJump() {
        return this.isJump;
    }

    public void setIsJump(boolean isJump) {
        this.isJump = isJump;
    }
    public boolean getImgLoad() {
        return this.imgLoad;
    }
    public void setImgLoad(boolean imgLoad) {
        this.imgLoad = imgLoad;
    }
    public String getImgToVideoOutPath() {
        return this.imgToVideoOutPath;
    }
    public void setImgToVideoOutPath(String imgToVideoOutPath) {
        this.imgToVideoOutPath = imgToVideoOutPath;
    }
    public String getVocToVideoOutPath() {
        return this.vocToVideoOutPath;
    }
    public void setVocToVideoOutPath(String vocToVideoOutPath) {
        this.vocToVideoOutPath = vocToVideoOutPath;
    }
    public String getDmVideoOutPath() {
        return this.dmVideoOutPath;
    }
    public void setDmVideoOutPath(String dmVideoOutPath) {
        this.dmVideoOutPath = dmVideoOutPath;
    }

    public String getConvertVideoOutPath() {
        return this.convertVideoOutPath;
    }

    public void setConvertVideoOutPath(String convertVideoOutPath) {
        this.convertVideoOutPath = convertVideoOutPath;
    }

    public boolean getIsMaking() {
        return this.isMaking;
    }

    public void setIsMaking(boolean isMaking) {
        this.isMaking = isMaking;
    }
}
