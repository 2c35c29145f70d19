/*
 * Applies a recommended or default music style to BeltaRaScriptAnswerActivity. It hides the style
 * loading view and writes genre, emotion, instruments, rhythm and gender into the activity's
 * fields. It then resets three option backgrounds and refreshes four labels from those fields. It
 * changes views directly, so it has to run on the UI thread.
 */
package com.privatro.libaimusic;

import android.view.View;

import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;

/**
 * 应用样式的Runnable类
 *
 * 用于更新音乐风格标签的UI和相关属性
 */
public final class ApplyStyleRunnable implements Runnable {

    /** AI音乐脚本答案活动实例 */
    public final BeltaRaScriptAnswerActivity activity;

    /** 音乐风格标识 */
    public final int styleMode;

    /** 音乐风格推荐实体 */
    public final BeltaRaRecStyleEntity styleEntity;

    /**
     * 构造函数，用于创建ApplyStyleRunnable实例
     *
     * @param activity     AI音乐脚本答案活动实例
     * @param styleMode    音乐风格标识
     * @param styleEntity  音乐风格推荐实体
     */
    public ApplyStyleRunnable(BeltaRaScriptAnswerActivity activity, int styleMode, BeltaRaRecStyleEntity styleEntity) {
        // run reads styleEntity only when styleMode is 1.
        this.activity = activity;
        this.styleMode = styleMode;
        this.styleEntity = styleEntity;
    }

    /**
     * 根据推荐结果更新风格、情感、乐器、节奏和性别
     */
    @Override
    public final void run() {
        // 获取活动实例
        BeltaRaScriptAnswerActivity beltaRaScriptAnswerActivity = activity;

        // 获取音乐风格标识
        int styleMode = this.styleMode;

        // 获取音乐风格推荐实体
        BeltaRaRecStyleEntity styleEntity = this.styleEntity;

        // 将styleLoading设置为不可见
        beltaRaScriptAnswerActivity.binding.rlLoadMusicStyle.setVisibility(View.GONE);

        // 如果音乐风格标识为1，则使用推荐的音乐风格和情感
        if (styleMode == 1) {
            // 获取音乐风格推荐实体中的音乐风格和情感
            String songStyle = styleEntity.getMusicGenre();
            String songEmotion = styleEntity.getMusicEmotions();

            // 更新活动中的音乐风格和情感属性
            beltaRaScriptAnswerActivity.musicType = songStyle;
            beltaRaScriptAnswerActivity.musicEmotion = songEmotion;
        } else {
            // 否则，使用默认的音乐风格和情感
            beltaRaScriptAnswerActivity.musicType = "流行";
            // Any styleMode other than 1, such as 0 or 2, falls back to fixed genre and emotion
            // values and leaves styleEntity unused.
            beltaRaScriptAnswerActivity.musicEmotion = "欢快";
        }

        // 更新活动中的音乐乐器、节奏和性别属性
        beltaRaScriptAnswerActivity.musicInstruments = "默认";
        // These three are reset on every run, whichever branch was taken.
        beltaRaScriptAnswerActivity.musicRhythm = "默认";
        beltaRaScriptAnswerActivity.musicGender = "随机";

        // 设置各选项框的背景，最后一个为选中样式
        beltaRaScriptAnswerActivity.binding.llMusicType.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
        beltaRaScriptAnswerActivity.binding.llMusicEmotion.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
        // The instrument and gender boxes keep their current backgrounds.
        beltaRaScriptAnswerActivity.binding.llMusicRhythm.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1c294c_round14);

        // 更新活动中的音乐风格、情感、乐器和节奏文本视图
        beltaRaScriptAnswerActivity.binding.tvMusicType.setText(beltaRaScriptAnswerActivity.musicType);
        // The labels read back the activity fields that were just set. Gender has no label updated
        // here.
        beltaRaScriptAnswerActivity.binding.tvMusicEmotion.setText(beltaRaScriptAnswerActivity.musicEmotion);
        beltaRaScriptAnswerActivity.binding.tvInstrumentsType.setText(beltaRaScriptAnswerActivity.musicInstruments);
        beltaRaScriptAnswerActivity.binding.tvMusicRhythm.setText(beltaRaScriptAnswerActivity.musicRhythm);
    }
}
