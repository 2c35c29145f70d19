package com.privatro.baselib.entities;

//查看任务详情页面
public class AiVideoTaskDetailEntity {
    /**
     * Pass this ID to the detail call to open the detail page.
     */
    public String taskId;//任务ID，调用详情后打开详情页面的ID
    public int ownScript; // 0-ai脚本、1-自己输入脚本
    public int isOpenAdjust;//0-未开启、1-开启
    /**
     * Returned only in AI script mode, so it can be null when ownScript is 1.
     */
    public String script;//主人公，如果模式是ai模式，非ai模式不会返回
    public String backgroundSoundId,backgroundSoundName,speechSpeed, speechPitch, speechEmotion;//背景音Id，背景音名字，语速 音调
    public String timbreId,timbreName,extractCharactersContent;//音色，音色名字，主人公,对白文案
    public int scriptLikeOrDislike;//1-喜欢 2-不喜欢 0-无操作
    /**
     * Each field is an int code; values outside the listed ones are not checked.
     */
    public int videoSize/*1-标清，2-高清，3-超清*/, videoStyle/*视频风格，1卡通2真人3动漫*/, subtitlePosition/*画幅比例*/;
    public int subtitleSize;//字幕大小
    public int isAbbreviated;//0-非简化文案 1-简化文案

    /**
     * Any value other than 0 or 1 makes both getIsOwnScript and getIsQuataVik return false.
     */
    public boolean getIsOwnScript() {
        return ownScript == 1;
    }

    public boolean getIsQuataVik() {
        return ownScript == 0;
    }
}
