/*
 * Handles a tap on a whole music history row, with one listener per bound row holding that row's
 * adapter, item and checkbox. In selection mode it toggles the checked flag of a finished or
 * failed item and asks the history fragment to refresh its delete button, while an item still in
 * progress only gets a toast. Outside selection mode, a tap on a finished item first pauses or
 * stops whichever row is playing. It then gathers the ids of all finished items and opens the play
 * screen through the fragment's launcher.
 */
package app.beltara.history;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表项整体点击监听
 * 进入播放页 BeltaRaPlayActivity
 */
public final class ItemClickListener implements View.OnClickListener {

    public final MusicHistoryAdapter adapter;
    public final MusicHistoryEntity.ResultBean.MusicListBean music;
    public final CheckBox checkBox;

    public ItemClickListener(MusicHistoryAdapter adapter, MusicHistoryEntity.ResultBean.MusicListBean music, CheckBox checkBox) {
        this.adapter = adapter;
        this.music = music;
        this.checkBox = checkBox;

    }

    @Override
    public final void onClick(View view) {
        if (adapter.selectionMode) {
            // Only finished or failed rows can be checked. The model flag is flipped first and the
            // checkbox copies it, so the view agrees with what convert draws on the next bind.
            if (music.isFail() || music.isSuccess()) {
                music.setChecked(!music.isChecked());
                checkBox.setChecked(music.isChecked());
                MusicHistoryAdapter.SelectionListener selectionListener = adapter.selectionListener;
                // The selection listener is expected to be the history fragment, because the cast
                // to BeltaRaHistoryFragment fails for any other implementation.
                if (selectionListener != null) {
                    ((BeltaRaHistoryFragment) selectionListener).updateDeleteButtonState();
                }
            } else {
                Logger2.e("wdc view_control");
                Toast.makeText(adapter.context, "制作中的音乐不可删除", Toast.LENGTH_SHORT).show();
            }
        } else {
            // When this channel check is true, every tap outside selection mode ends here with a
            // toast, before any play logic runs.
            if (UserManage.isTiaoshiChannel()) {
                Toast.makeText(adapter.context,"调试模式，不可点击",Toast.LENGTH_SHORT).show();
                return;
            }
            if (music.isSuccess()) {

                // Nothing happens while the adapter has no playListener, even for a finished item.
                if (adapter.playListener != null) {
                    //当前点击的音乐id
                    int musicId = music.getId();
                    int channel = music.getChannel();
                    BeltaRaHistoryFragment fragment = (BeltaRaHistoryFragment) adapter.playListener;
                    AudioRecordUtils audioRecorder = AudioRecordUtils.getInstance(fragment.fragmentActivity);
                    List<MusicHistoryEntity.ResultBean.MusicListBean> data = fragment.historyAdapter.data;
                    //取出所有生成成功的音乐
                    ArrayList<Integer> bundleData = new ArrayList<>();
                    // A single pass both builds the ordered id list and clears any row that is
                    // playing. A different playing row is stopped outright, while the tapped row
                    // itself is only paused; both get their play flag cleared. Example: rows 5
                    // (finished), 7 (in progress) and 9 (finished, playing), tap on 5, gives
                    // bundleData [5, 9] and stops 9.
                    for (MusicHistoryEntity.ResultBean.MusicListBean listBean : data) {
                        if (listBean.isSuccess()) {
                            bundleData.add(listBean.getId());
                        }
                        if (listBean.isPlay()) {
                            if (musicId != listBean.getId()) {
                                Logger2.e("wdc 关闭正在播放的音乐");
                                //停止播放其他正在播放的音乐并更新其播放状态
                                audioRecorder.stopAudioPlay();
                                fragment.historyAdapter.stopPlay(listBean.getId());
                            } else {
                                audioRecorder.pauseAudioPlay();
                                fragment.historyAdapter.stopPlay(listBean.getId());
                            }
                        }
                    }

                    // 在启动播放页前设置静态引用
                    BeltaRaPlayActivity.currentFragment = new WeakReference<>(fragment).get();

                    // The extras carry the tapped id, its channel and the ids of all finished
                    // items in list order.
                    Intent intent = new Intent(fragment.fragmentActivity, BeltaRaPlayActivity.class);
                    intent.putIntegerArrayListExtra("KEY_BUNDLE_DATA", bundleData);
                    intent.putExtra("KEY_MUSIC_ID", musicId);
                    intent.putExtra("KEY_MUSIC_TYPE", channel);

                    // The intent is started through the fragment's launcher instead of
                    // startActivity.
                    fragment.audioPermissionLauncher.launch(intent);

                    // Sets the play-screen enter animation and no exit animation for the screen
                    // being left.
                    fragment.fragmentActivity.overridePendingTransition(R.anim.anim_ai_music_play_enter, 0);
                }
            }
        }
    }
}
