/*
 * Handles presses on a voice row's checkbox or listen icon inside PopTrailerVoiceConfigure. On the
 * row that is already selected, a press toggles the preview: playing audio is stopped, and
 * otherwise the voice is synthesized with the current emotion, speed and tone and the row is
 * marked as playing. On another row, any playback is stopped. If a listener exists, loading is
 * shown, that voice's emotion list is requested and the row becomes the selected voice. Presses
 * pass through ClickUtils.isFastClick first.
 */
package app.trailer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import click.ClickUtils;
import logging.Logger2;

import bellario.BellaRioPresenter;

import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.VoiceSynthesizer;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;

public final class BgmItemClickListener implements BaseViewHolder.OnItemChildLongClickListener {
    public final PopTrailerVoiceConfigure configure;

    public BgmItemClickListener(PopTrailerVoiceConfigure configure) {
        this.configure = configure;
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, int position) {
        PopTrailerVoiceConfigure p = this.configure;
        BellaRioEntity bellaRioEntity = (BellaRioEntity) item;

        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_item_bg);
        ImageView imgListen = (ImageView) baseViewHolder.getView(R.id.img_listener_try);

        // Presses on any other child view are ignored.
        if (view == checkBox || view == imgListen) {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            if (p.voiceAdapter.getSelectedPosition() == position) {
                // 如果点击的是当前播放的
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    // 播放的时候点击停止播放
                    p.stopVoicePlayback();
                    p.voiceAdapter.clearPlayingState();

                } else {
                    if (!AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                        // 暂停状态时点击播放
                        float speedRatio = p.speedSeekBar.getProgressContent();
                        float toneRatio = p.toneSeekBar.getProgressContent();

                        AiBoxEmotionEntity aiBoxEmotionEntity = p.selectedMood;
                        // 开始播放
                        String emotion = "";
                        // Emotion stays empty when no mood is selected or the mood has no emotion.
                        if (aiBoxEmotionEntity != null && aiBoxEmotionEntity.emotion != null) {
                            emotion = aiBoxEmotionEntity.emotion;
                        }
                        Logger2.h("音频配置 情感 = " + emotion);
                        Logger2.h("音频配置 语速 = " + speedRatio);
                        Logger2.h("音频配置 音调 = " + toneRatio);

                        // Created once and reused; it clears the playing state when playback
                        // completes.
                        if (p.moodSelectListener == null) {
                            p.moodSelectListener = new VoicePlayListener(p);
                        }
                        VoiceSynthesizer.synthesizeVoice(bellaRioEntity.audioType, emotion, speedRatio, toneRatio, p.moodSelectListener);
                    }
                    // The row is marked as playing right away, before synthesis finishes.
                    p.voiceAdapter.setPlayingItem(bellaRioEntity);
                }
            } else {
                // 不是当前播放的则默认停止之前的播放,切换播放
                if (AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity()).getIsAudioPlay()) {
                    p.stopVoicePlayback();
                    p.voiceAdapter.clearPlayingState();
                }
                // Without a listener the press ends after stopping playback, and the selection
                // stays unchanged.
                if (p.listener == null)
                    return;
                p.showLoading();

                BellaRioPresenter bgmPresenter = (BellaRioPresenter) p.listener;
                int bellaRioId = bellaRioEntity.id;

                // Requests the emotion list for the newly chosen voice, with the presenter as its
                // own callback.
                bgmPresenter.presenter.fetchEmotionList(bellaRioId, bgmPresenter);

                boolean loaded = p.loaded;
                p.selectedVoice = bellaRioEntity;
                p.loaded = loaded;
                // Applies the chosen voice's settings before the adapter marks it as selected.
                p.applyVoiceSettings(bellaRioEntity);
                p.voiceAdapter.setSelectedItem(bellaRioEntity);
            }
        }
    }
}
