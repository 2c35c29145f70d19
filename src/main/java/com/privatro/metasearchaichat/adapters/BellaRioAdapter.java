/*
 * Binds background-music rows for a picker list and drives each row's preview playback and
 * selection. Row 0 uses its own layout and only shows a select checkbox. Later rows also show
 * title, intro, duration, tags and a track widget, which convert records in trackWidgets by
 * position. A long click on the checkbox enters select mode and hands the entity to the
 * PopBgmSelector listener. A long click on a row's play control toggles that entity's isPlay,
 * starts the track, resets other rows through TrackStateTask and redraws the list; selectMode,
 * selectedPosition and playingPosition are the shared state convert reads when it redraws.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.TrackStateTask;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopBgmSelector;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import logging.Logger2;
import json.JsonParser;
import common.ContextHolder;
import click.ClickUtils;

import java.util.ArrayList;

public final class BellaRioAdapter extends BaseAdapter implements BaseViewHolder.OnItemChildLongClickListener {
    // 用于跟踪当前选中的item
    public int selectedPosition = -1;
    /**
     * When true, convert shows checkbox state from selectedPosition and leaves play icons and the
     * track group untouched; a long press on a play control sets it back to false.
     */
    public boolean selectMode;
    /**
     * 跟踪当前播放的item
     */
    public int playingPosition = -1;
    /**
     * Track widgets keyed by adapter position, filled in convert and read when one row starts
     * playing so the other rows' widgets can be reached; a position never bound has no entry.
     */
    public SparseArray<AiBoxDragListenWidget> trackWidgets;
    public OnBgmSelectListener bgmSelectListener;
    /**
     * Raw list of drawable ids cycled by position; it holds Integer values, so reads cast back to
     * int.
     */
    public ArrayList trackIconResIds;
    public final Context context;

    public BellaRioAdapter(Context context) {
        super(context);
        this.context = ContextHolder.requireNonNull(context);
        trackWidgets = new SparseArray<>();
        // 初始化图标数组
        trackIconResIds = new ArrayList();
        // Order matters because convert picks index position % 4: row 1 gets icon3, row 2 icon4,
        // row 3 icon2, row 4 icon1.
        trackIconResIds.add(R.drawable.bgm_default_icon1);
        trackIconResIds.add(R.drawable.bgm_default_icon3);
        trackIconResIds.add(R.drawable.bgm_default_icon4);
        trackIconResIds.add(R.drawable.bgm_default_icon2);

        // 设置长按监听
        itemChildLongClickListener = this;
    }

    /**
     * Every position gets its own view type, so getLayoutId can give row 0 a different layout from
     * all later rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.bgm_voice_recommend_item1;
        }
        return R.layout.bgm_voice_recommend_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        BellaRioEntity bean = (BellaRioEntity) itemBean;
        CheckBox selectImage = holder.getView(R.id.check_image);
        if (selectMode) {
            // Row 0 has no play controls, so this early check is the only state it gets; later
            // rows set it again below.
            selectImage.setChecked(position == selectedPosition);
        }

        if (position > 0) {
            ImageView tagImage = holder.getView(R.id.tag_image);
            TextView playTime = holder.getView(R.id.play_time);
            TextView title = holder.getView(R.id.title);
            TextView content = holder.getView(R.id.content);

            FrameLayout playImageLayout = holder.getView(R.id.play_image_layout);
            ImageView playImage = holder.getView(R.id.play_image);
            AiBoxDragListenWidget audioTrackView = holder.getView(R.id.audio_track);
            Group groupLayout = holder.getView(R.id.group);
            // 追踪当前"音轨"组件,跟下面的播放进行结合配合
            trackWidgets.put(position, audioTrackView);

            // 每次使用时循环使用数组中的图标
            int iconResId = (int) trackIconResIds.get(position % trackIconResIds.size());
            // Tracks longer than 240 seconds (4 * 60) use icon2 instead of the cycled one, e.g. a
            // 300-second track at row 1 gets icon2 while a 200-second one gets icon3.
            audioTrackView.setAudioTrackImgRes(bean.duration > 4 * 60 ? R.drawable.bgm_default_icon2 : iconResId);
            title.setText(bean.description);
            content.setText(bean.briefIntroduction);
            // duration is in seconds and formatMinuteSecond takes milliseconds, so 95 becomes
            // 95000.
            playTime.setText(AppUtils.formatMinuteSecond(bean.duration * 1000));
            boolean tagRecommend = bean.getIsTagRecommend();
            // Hidden first so a rebound row doesn't keep a tag from an earlier bind.
            tagImage.setVisibility(View.GONE);
            if (tagRecommend) {
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(R.drawable.bgm_flag_icon_1);
            }

            // 是否为上次视频设置中选用的背景音乐
            boolean localMatch = false;
            // The stored last video setting is parsed on every bind; when it is empty no row gets
            // the last-used mark.
            if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
                LastVideoSetEntity lastVideoSetEntity = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
                localMatch = lastVideoSetEntity.getBgmId() == bean.getId();
            }
            // Checked after the recommend tag, so the last-used icon replaces the recommend icon
            // when both apply.
            if (localMatch) {
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(R.drawable.bgm_flag_icon);
            }
            if (selectMode) {
                selectImage.setChecked(position == selectedPosition);
            } else {
                // Only the playing row shows the track group, with the stop icon if its entity is
                // playing; every other row is reset to the play icon with the group hidden.
                if (playingPosition == position) {
                    if (bean.isPlay) {
                        playImage.setImageResource(R.drawable.bgm_stop_icon);
                    } else {
                        playImage.setImageResource(R.drawable.bgm_play_icon);
                    }
                    groupLayout.setVisibility(View.VISIBLE);
                } else {
                    playImage.setImageResource(R.drawable.bgm_play_icon);
                    groupLayout.setVisibility(View.GONE);
                }
            }
            // Both the play frame and its icon forward to the long-click handler, which accepts
            // either view.
            bindChildClickListener(holder, playImageLayout, bean, position);
            bindChildClickListener(holder, playImage, bean, position);
        }
        // The checkbox is wired on every row, including row 0.
        bindChildClickListener(holder, selectImage, bean, position);
    }

    @Override
    public void onItemChildLongClick(BaseViewHolder holder, View view, Object itemBean, int position) {
        BellaRioEntity bean = (BellaRioEntity) itemBean;
        CheckBox selectImage = holder.getView(R.id.check_image);
        // Selecting remembers the row, switches to select mode and redraws; the listener is
        // treated as PopBgmSelector, which gets the entity and has its confirm button enabled.
        if (view == selectImage) { //多选状态
            selectedPosition = position;
            selectMode = true;  // 进入多选模式
            notifyDataSetChangedOnMain();
            if (bgmSelectListener != null) {
                PopBgmSelector popBgmSelector = (PopBgmSelector) bgmSelectListener;
                popBgmSelector.selectedBgm = bean;
                popBgmSelector.confirmButton.setEnabled(true);
            }
        } else { // 单播放模式处理
            // Row 0 has no play controls, so play taps there are ignored.
            if (position > 0) { // 更新播放状态
                FrameLayout playImageLayout = holder.getView(R.id.play_image_layout);
                Group groupLayout = holder.getView(R.id.group);
                ImageView playImage = holder.getView(R.id.play_image);
                AiBoxDragListenWidget audioTrackView = holder.getView(R.id.audio_track);
                if (view == playImageLayout || view == playImage) {
                    // 防抖
                    if (ClickUtils.isFastClick(view)) {
                        // A fast repeat tap is dropped before any state changes.
                        return;
                    }
                    Logger2.log("当前音频有没有在播放 = " + audioTrackView.playing);
                    // The duration is converted from seconds to milliseconds for playAudio2.
                    int duration = bean.duration * 1000;
                    // 切换bgm实体播放状态
                    bean.isPlay = !bean.isPlay;
                    Logger2.log("当前音频有没有在播放 isPlay = " + bean.isPlay);
                    // The stop icon is set and the audio started before the new state is checked;
                    // the pause branch below then switches the icon back to play.
                    playImage.setImageResource(R.drawable.bgm_stop_icon);
                    audioTrackView.playAudio2(duration, bean.audioUrl);
                    // A new drag listener is attached on each tap, bound to this entity and icon.
                    audioTrackView.setOnDragPlayListener(new BgmDragListener(this, bean, playImage));
                    if (bean.isPlay) {
                        // 运行在主线程中处理UI更新
                        for (int i = 1; i < data.size(); i++) {
                            if (i != position) {
                                // Each other row's widget and entity go to a TrackStateTask on the
                                // main thread; the loop starts at 1 because row 0 has no track.
                                AiBoxDragListenWidget otherTrack = trackWidgets.get(i);
                                BellaRioEntity otherBgm = (BellaRioEntity) data.get(i);
                                ContextCompat.getMainExecutor(context).execute(new TrackStateTask(this, otherBgm, playImage, otherTrack, 1));
                            }
                        }

                        // 更新其他item的播放状态
                        for (int i = 1; i < data.size(); i++) {
                            // Only one entity may play, so all others are marked stopped before
                            // the redraw.
                            BellaRioEntity itemData = (BellaRioEntity) data.get(i);
                            if (i != position) {
                                itemData.isPlay = false;
                            }
                        }
                        playingPosition = position;
                        selectMode = false;
                        // The redraw uses playingPosition and isPlay to paint icons and show this
                        // row's track group.
                        notifyDataSetChangedOnMain();
                    } else {
                        AiBoxDragListenWidget widget = trackWidgets.get(position);
                        playImage.setImageResource(R.drawable.bgm_play_icon);
                        // Pausing stops the player and removes the pending scroll callback so the
                        // track stops moving; playingPosition still points here, so the row keeps
                        // its group shown with the play icon.
                        if (widget != null && widget.mediaPlayer != null) {
                            widget.playing = false;
                            widget.mediaPlayer.pause();
                            widget.handler.removeCallbacks(widget.scrollRunnable);
                        }
                        playingPosition = position;
                        selectMode = false;
                        notifyDataSetChangedOnMain();
                    }
                }
            }
        }
    }

    /**
     * Marker type with no methods; the select path casts its holder to PopBgmSelector.
     */
    public interface OnBgmSelectListener {
    }


}
