package com.privatro.baselib.entities.trailer;

public class MelteFenDetailEntity {
    public String taskId;

    public int subtitleSize; //字幕大小

    public int subtitlePosition; //字幕位置

    public int videoSize; //视频合成尺寸

    public int videoStyle; //视频风格

    /**
     * 0 means the generated script is used; 1 means the script field below is used instead.
     */
    public int ownScript; //是否使用自动生成的脚本 0使用，1使用自己的脚本
    public String script;

    public int scriptLikeOrDislike; //脚本喜欢或不喜欢 0无，1喜欢，2不喜欢

    public int isOpenAdjust; //是否开启渲染调整：1开启，0不开启

    public String timbreId;// 音色id

    public String timbreName; //音色名称

    /**
     * Emotion defaults to empty, while pitch and speed default to the string "1".
     */
    public String speechEmotion= "";// 音色情绪

    public String speechPitch= String.valueOf(1);// 音色的耳音角度

    public String speechSpeed= String.valueOf(1);// 音色的说话速度

    public String backgroundSoundId;//背景音乐id

    public String backgroundSoundName;//背景音乐名称

    public String url;

    public String extractCharactersContent; //脚本 提取角色播报

    public MelteFenDetailEntity() {
    }
}
