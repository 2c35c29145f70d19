package com.privatro.baselib.entities;

/**
 * 电台合成 情绪卡类
 */
public class AiBoxEmotionEntity {

    /**
     * One emotion card; timbreId links the card to a voice.
     */
    public int id;//id
    public String emotion;//情绪语言描述
    public String title;//情绪标题
    public String icon;//情绪封面路径
    public int timbreId;//音色id
}
