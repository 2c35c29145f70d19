/*
 * Handles a tap on a row's play or retry button. In selection mode it toggles the checked flag of
 * a finished or failed item, as a row tap does. Otherwise a failed item may be resubmitted: the
 * fragment's loading flag is raised and a retry request carrying the task id is posted, with the
 * reply handed to a TextCallback on the fragment's view model. A reminder popup is shown instead
 * of the retry while another item is still in progress. A finished item toggles playback through
 * the shared AudioRecordUtils instance: it resumes or pauses the same track, or stops the old one
 * and plays the new one from a local file or after a download.
 */
package app.beltara.history;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopAudioBornRemind;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaimusic.ui.fragment.EmptyPopupDismissListener;
import com.privatro.libaimusic.ui.fragment.LoggingPlayDownloadCallback;
import com.privatro.libaimusic.ui.fragment.PlayDownloadCallback;

import logging.Logger2;

import app.aigc.AigcTaskViewModel;
import app.aigc.TextCallback;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;

/**
 * 列表项音乐播放按钮点击监听
 */
public final class ItemPlayClickListener implements View.OnClickListener {

    public final MusicHistoryAdapter adapter;
    public final MusicHistoryEntity.ResultBean.MusicListBean music;
    public final CheckBox checkBox;

    public ItemPlayClickListener(MusicHistoryAdapter adapter, MusicHistoryEntity.ResultBean.MusicListBean music, CheckBox checkBox) {
        this.adapter = adapter;
        this.music = music;
        this.checkBox = checkBox;

    }

    @Override
    public final void onClick(View view) {
        if (adapter.selectionMode) {
            // Unlike the row listener, a tap on an in-progress item in selection mode does nothing
            // here, with no toast.
            if (music.isSuccess() || music.isFail()) {
                music.setChecked(!music.isChecked());
                checkBox.setChecked(music.isChecked());
                MusicHistoryAdapter.SelectionListener selectionListener = adapter.selectionListener;
                if (selectionListener != null) {
                    ((BeltaRaHistoryFragment) selectionListener).updateDeleteButtonState();
                }
            }
        } else {
            if (UserManage.isTiaoshiChannel()) {
                Toast.makeText(adapter.context,"调试模式，不可点击",Toast.LENGTH_SHORT).show();
                return;
            }
            if (music.isFail()) {
                MusicHistoryAdapter.PlayStateListener playListener = adapter.playListener;
                if (playListener != null) {
                    // The play listener is expected to be the history fragment, and its adapter,
                    // view model and popup are reached through that cast.
                    BeltaRaHistoryFragment fragment = (BeltaRaHistoryFragment) playListener;
                    Context context = (Context) ActivityContextHelper.resolve(fragment.fragmentActivity);
                    // The retry path runs only when checkFuncUsable returns false for the AI music
                    // feature id. When it returns true, the branch only writes a log line.
                    if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_MUSIC.id)) {
                        // 有正在制作中的音乐时先弹出提醒
                        boolean hasMaking = false;
                        // Any in-progress item anywhere in the list blocks the retry, and the scan
                        // stops at the first one it finds.
                        for (MusicHistoryEntity.ResultBean.MusicListBean listBean : fragment.historyAdapter.data) {
                            if (listBean.isMaking()) {
                                hasMaking = true;
                                break;
                            }
                        }
                        if (hasMaking) {
                            // The popup is created once and kept on the fragment, so later taps
                            // reuse it. fromRetry and a no-op dismiss listener are set again
                            // before every show.
                            if (fragment.bornRemindPopup == null) {
                                fragment.bornRemindPopup = new PopAudioBornRemind(AppInitializer.getCurrentActivity());
                            }
                            PopAudioBornRemind remind = fragment.bornRemindPopup;
                            remind.fromRetry = true;
                            remind.setOnDismissListener(new EmptyPopupDismissListener());
                            fragment.bornRemindPopup.showPopupWindow();
                            return;
                        }
                        AigcTaskViewModel viewModel = fragment.musicHistoryViewModel;
                        String taskId = music.getTaskId();
                        // Loading is raised before the request is queued, and this listener never
                        // lowers it.
                        viewModel.loading.postValue(Boolean.TRUE);
                        // The form body carries the encrypted common parameters, the app code, the
                        // failed item's task id and isNew as the string "true".
                        DataService.postEnqueue("https://app.example/papp/ai_audio/retry",
                                com.privatro.baselib.net.FormBodies.builder("acsparam",
                                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.commonParam), "appCode", "your_app_code")
                                        .add("taskId", taskId)
                                        .add("isNew", String.valueOf(true)).build(), new TextCallback(viewModel));
                        return;
                    }
                    Logger2.e("wdc 今日已无免费次数");
                }

            } else if (music.isSuccess()) {
                MusicHistoryAdapter.PlayStateListener playListener = adapter.playListener;
                if (playListener != null) {
                    int musicId = music.getId();
                    // isPlay is the requested state, the inverse of the row's current flag, so a
                    // tap on a playing row asks for a pause.
                    boolean isPlay = !music.isPlay();
                    BeltaRaHistoryFragment fragment = (BeltaRaHistoryFragment) playListener;
                    Logger2.e("wdc onClickMusicPlay_id=" + musicId + ",isPlay=" + isPlay);
                    AudioRecordUtils audioRecorder = AudioRecordUtils.getInstance(fragment.fragmentActivity);
                    // When the shared player last played this id, the tap only resumes or pauses
                    // and flips the row flag, with no reload. Example: playedId 12 and row 12 not
                    // playing gives isPlay true, so it calls resumeAudioPlay and then
                    // startPlay(12).
                    if (audioRecorder.playedId == musicId) {
                        if (isPlay) {
                            audioRecorder.resumeAudioPlay();
                            fragment.historyAdapter.startPlay(musicId);
                        } else {
                            audioRecorder.pauseAudioPlay();
                            fragment.historyAdapter.stopPlay(musicId);
                        }
                    } else {
                        // For a different track, the fragment stops current playback first, and it
                        // does so even when isPlay is false.
                        fragment.stopPlayback();
                        if (isPlay) {
                            // The local database record decides the source. With no record, one is
                            // built from the row, saved and downloaded. A record with loaded audio
                            // plays from its local path. A record without loaded audio is
                            // downloaded, and its callback gets the fragment, id and player.
                            BeltaRaListEntity musicEntity = MusicProgressManage.queryDbByMusicId(musicId);
                            if (musicEntity == null) {
                                Logger2.e("wdc 本地库不存在");
                                MusicHistoryEntity.ResultBean.MusicListBean found = null;
                                // The row is found again by id in the adapter data. If no row
                                // matches, the method returns before loading is raised, so no
                                // loading state is left on.
                                for (MusicHistoryEntity.ResultBean.MusicListBean listBean : fragment.historyAdapter.data) {
                                    if (listBean.getId() == musicId) {
                                        found = listBean;
                                        break;
                                    }
                                }
                                if (found == null) {
                                    Logger2.e("wdc 从adapt中取不到数据");
                                    return;
                                }
                                fragment.musicHistoryViewModel.loading.postValue(Boolean.TRUE);
                                // The converter receives null as its first argument and the row's
                                // fields in order, and true is passed to saveAndDownload along
                                // with a PlayDownloadCallback.
                                MusicProgressManage.saveAndDownload(MusicProgressManage.convertDataToBeltaRaListEntity(null, musicId, found.getStatus(),
                                        found.getAudioUrl(), found.getCoverUrl(), found.getTitle(), found.getTags(),
                                        found.getAudioLikeOrDislike(), found.getPromptLikeOrDislike(), found.getDuration(),
                                        found.getTimbre(), found.getMusicGenre(), found.getMusicEmotions(),
                                        found.inspiration, found.getInstrument(), found.getRhythm(),
                                        found.getAbsoluteMusic()), true,
                                        new PlayDownloadCallback(fragment, musicId, audioRecorder));
                                return;
                            }
                            // Loading is raised for both the local-play branch and the download
                            // branch.
                            fragment.musicHistoryViewModel.loading.postValue(Boolean.TRUE);
                            if (musicEntity.audioIsLoad) {
                                Logger2.e("wdc 播放本地");
                                audioRecorder.playAudioFromPath(musicId, musicEntity.localAudioUrl, fragment);
                            } else {
                                Logger2.e("wdc 本地没有下载完成");
                                MusicProgressManage.downloadAudio(musicEntity, new LoggingPlayDownloadCallback(fragment, musicId, audioRecorder));
                            }
                        } else {
                            // This branch runs when the row was marked playing but the player
                            // holds another id. It pauses the player and clears the row's play
                            // flag.
                            audioRecorder.pauseAudioPlay();
                            fragment.historyAdapter.stopPlay(musicId);
                        }
                    }
                }
            }
        }
    }
}
