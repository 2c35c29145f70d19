/*
 * Long-click handler for rows in the voice configuration list. Only the select box and speaker
 * icon count, and fast repeat clicks are dropped. On the selected row it toggles playback: it
 * stops a playing clip, or synthesizes one from the popup's speed, pitch and emotion and marks the
 * row as playing. On any other row it stops playback and, when dismissCallback is set, loads that
 * voice's emotions and makes it the selection.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import click.ClickUtils;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.VoiceSynthesizer;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.BellaRioManager;

import logging.Logger2;

public final class VoiceItemClickListener implements BaseViewHolder.OnItemChildLongClickListener {
    public final PopVoiceConfigure popup;

    public VoiceItemClickListener(PopVoiceConfigure popup) {
        this.popup = popup;
    }

    @Override
    public void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object o, final int position) {
        final BellaRioEntity item = (BellaRioEntity) o;
        int id = PopVoiceConfigure.DEFAULT_FLAG;
        CheckBox itemSelectBox = (CheckBox) baseViewHolder.getView(R.id.cb_item_bg);
        ImageView itemSpeakerIcon = (ImageView) baseViewHolder.getView(R.id.img_listener_try);
        // 防止误点击：仅当以下任意 2 个组件被点击时才允许继续处理，否则忽略此次点击
        if (((view == itemSelectBox || view == itemSpeakerIcon) && !ClickUtils.isFastClick(view))) {
            if (popup.voiceAdapter.getSelectedPosition() == position) {
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    // 语音正在播放时则停止
                    popup.stopPlayback();
                    // 让列表显示 [播放中] 的象限不再可见
                    popup.voiceAdapter.clearPlayingState();
                } else {
                    // 语音播放完成（或者未播放时--重新播放）
                    if (!AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                        float speed = popup.speedSeekBar.getProgressContent();// 语速
                        float pitch = popup.pitchSeekBar.getProgressContent();// 音调
                        // A missing emotion entry or missing emotion text falls back to an empty
                        // string.
                        String emotion = popup.selectedEmotion != null && popup.selectedEmotion.emotion != null ? popup.selectedEmotion.emotion : "";
                        Logger2.log("音频配置 情感 = " + emotion);
                        Logger2.log("音频配置 语速 = " + speed);
                        Logger2.log("音频配置 音调 = " + pitch);
                        // Created once and kept on the popup, so later plays reuse it.
                        if (popup.listener == null) {
                            // 语音播放完成时的回调，清除列表的播放状态
                            popup.listener = new PlaybackCompleteListener(popup);
                        }
                        // 合成语音
                        VoiceSynthesizer.synthesizeVoice(item.audioType, emotion, speed, pitch, popup.listener);
                    }
                    // 显示 [播放中] 的象征
                    popup.voiceAdapter.setPlayingItem(item);
                }
            } else {
                // 切换到另一个音色时
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    popup.stopPlayback();
                    popup.voiceAdapter.clearPlayingState();
                }
                // Without dismissCallback the selection stays put, though any playback was already
                // stopped.
                if (popup.dismissCallback != null) {
                    // 恢复 View 状态
                    popup.showIdleState();
                    // 请求情感列表
                    ((BellaRioManager) popup.dismissCallback).presenter.fetchEmotionList(item.id, (BellaRioManager) popup.dismissCallback);

                    // 选中配音
                    boolean hasLocalVoice = popup.hasLocalVoice;
                    popup.selectedVoice = item;
                    popup.hasLocalVoice = hasLocalVoice;
                    // The new voice is stored first, so the settings and the adapter's selection
                    // both follow it.
                    popup.applySpeechSettings(item);
                    popup.voiceAdapter.setSelectedItem(item);
                }
            }
        }
    }
}
