/*
 * Binds the background-music list: row 0 uses the no-music layout, and later rows show a name, a
 * description, a duration, a tag and a drag-to-listen panel. Each row's checkbox selects that
 * track for the host selector, while its play area and play icon start or stop a preview. The flag
 * hasSelection decides whether rows show check state or play state. The clicks, the entity isPlay
 * flags, playingPosition, selectedPosition and the listenWidgets map keyed by position all meet in
 * onItemChildLongClick, which the constructor registers as the item child long-click listener.
 */
package app.trailer.select;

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
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.pop.PopTrailerBgmSelector;

import logging.Logger2;

import json.JsonParser;

import common.ContextHolder;

import click.ClickUtils;

import java.util.ArrayList;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class BgmSelectAdapter extends BaseAdapter<BellaRioEntity> implements BaseViewHolder.OnItemChildLongClickListener {
    /**
     * Used to reach the main executor, so that reset tasks for other rows run on the UI thread.
     */
    public final Context context3;
    /**
     * Maps each row position to its listen widget. It is filled only in convert for positions
     * above 0, so a lookup for a row that was never bound returns null.
     */
    public SparseArray<AiBoxDragListenWidget> listenWidgets;
    /**
     * When true, convert clears the background tint of each row's wave mask.
     */
    public boolean tintEnabled;
    public boolean hasSelection;
    /**
     * -1 means nothing chosen or playing yet; hasSelection decides whether rows show the check state
     * or the play state.
     */
    public int selectedPosition = -1;
    /**
     * The row whose drag panel is shown in play state; -1 until a preview is first tapped.
     */
    public int playingPosition = -1;
    public SelectorHost selectorHost;
    /**
     * The track images cycled by row position in convert. The order of the add calls decides which
     * image each row gets.
     */
    public ArrayList<Integer> audioTrackIcons;

    /**
     * Has no members of its own. onItemChildLongClick casts it to PopTrailerBgmSelector, so any
     * other implementation assigned here fails with a ClassCastException when a track is selected.
     */
    public interface SelectorHost {
    }

    /** Redraws every row after the selected position changed. */
    public final void refreshSelection() {
        notifyDataSetChangedOnMain();
    }

    public BgmSelectAdapter(Context context) {
        super(context);
        context3 = (Context) ContextHolder.require(context);
        listenWidgets = new SparseArray<>();
        this.audioTrackIcons = new ArrayList<>();
        audioTrackIcons.add(com.privatro.baselib.R.mipmap.audio_track_1);
        audioTrackIcons.add(com.privatro.baselib.R.mipmap.audio_track_3);
        audioTrackIcons.add(com.privatro.baselib.R.mipmap.audio_track_4);
        audioTrackIcons.add(com.privatro.baselib.R.mipmap.audio_track_2);
        // Routes the child views bound through bindChildClickListener to onItemChildLongClick
        // below.
        itemChildLongClickListener = this;
    }

    @Override
    public final void convert(BaseViewHolder holder, BellaRioEntity item, int position) {
        BellaRioEntity entity = item;
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_bgm_select);
        // Applied before the position check so that row 0, the no-music choice, also shows its
        // checked state.
        if (hasSelection) {
            checkBox.setChecked(position == selectedPosition);
        }
        // Row 0 gets the no-music layout from getLayoutId, so only its checkbox is bound.
        if (position > 0) {
            ImageView imgTag = (ImageView) holder.getView(R.id.img_recommend_tag);
            TextView tvDuration = (TextView) holder.getView(R.id.tv_bgm_duration);
            TextView tvName = (TextView) holder.getView(R.id.tv_bgm_name);
            TextView tvDescription = (TextView) holder.getView(R.id.tv_bgm_desc);
            FrameLayout frameArea = (FrameLayout) holder.getView(R.id.frame_play_area);
            ImageView imgPlay = (ImageView) holder.getView(R.id.img_listen_bgm);
            AiBoxDragListenWidget dragListen = (AiBoxDragListenWidget) holder.getView(R.id.ai_box_drag_listen);
            Group groupListen = (Group) holder.getView(R.id.group_drag_listen); // 拖动进度条的 面板
            if (tintEnabled) {
                dragListen.waveMaskView.setBackgroundTintList(null);
            }
            // Overwrites any earlier entry for this position, so the map holds the widget most
            // recently bound there.
            listenWidgets.put(position, dragListen);
            // Cycles by position modulo 4: position 5 gives 5 % 4 = 1, which is audio_track_3.
            // Tracks longer than 240 seconds always use audio_track_2 instead.
            int imageRes = audioTrackIcons.get(position % audioTrackIcons.size());
            dragListen.setAudioTrackImgRes(entity.duration > 240 ? com.privatro.baselib.R.mipmap.audio_track_2 : imageRes);
            tvName.setText(entity.description);
            tvDescription.setText(entity.briefIntroduction);
            // Duration is stored in seconds and the formatter takes milliseconds, so 95 becomes
            // 95000.
            tvDuration.setText(AppUtils.formatMinuteSecond(entity.duration * 1000));
            boolean tagRecommend = entity.getIsTagRecommend();
            // Reset first because holders are reused; otherwise a tag from a previously bound item
            // would stay visible.
            imgTag.setVisibility(View.GONE);
            if (tagRecommend) {
                imgTag.setVisibility(View.VISIBLE);
                imgTag.setImageResource(com.privatro.baselib.R.mipmap.recommended_tips);
            }
            // Runs after the recommend check, so the last-used icon replaces the recommend icon
            // when both apply. The stored JSON is parsed again on every bind of a music row.
            if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
                LastVideoSetEntity lastSet = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
                if (lastSet.getBgmId() == entity.getId()) {
                    // 这个音频是上次的配置
                    imgTag.setVisibility(View.VISIBLE);
                    imgTag.setImageResource(com.privatro.baselib.R.mipmap.adjustable_scsy);
                }
            }
            // In play state, only the row at playingPosition shows the drag panel, with the
            // pause-style icon while its entity isPlay is true. Every other row shows the play
            // icon and hides the panel.
            if (hasSelection) {
                checkBox.setChecked(position == selectedPosition);
            }else {
                if (playingPosition == position) {
                    if (entity.isPlay) {
                        imgPlay.setImageResource(com.privatro.baselib.R.mipmap.listen_timeout);
                    } else {
                        imgPlay.setImageResource(com.privatro.baselib.R.mipmap.listen_play);
                    }
                    groupListen.setVisibility(View.VISIBLE);
                }else {
                    imgPlay.setImageResource(com.privatro.baselib.R.mipmap.listen_play);
                    groupListen.setVisibility(View.GONE);
                }
            }
            bindChildClickListener(holder, frameArea,entity,position);
            bindChildClickListener(holder, imgPlay,entity,position);
        }
        bindChildClickListener(holder, checkBox,entity,position);
    }


    @Override
    public final int getLayoutId(int i) {
        // Position 0 always gets the no-music row layout; every other position gets the music row
        // layout.
        if (i == 0) return R.layout.item_trailer_select_no_bgm_layout;
        return R.layout.item_trailer_select_bgm_layout;
    }


    @Override
    public final int getItemViewType(int i) {
        // Every position reports its own view type, so the no-music row and each music row are
        // typed separately.
        return i;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, int position) {
        BellaRioEntity entity = (BellaRioEntity) item;
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_bgm_select);
        // Selecting turns on selection mode, so rows switch from play state to check state on the
        // next rebind.
        if (view == checkBox) {
            // Selecting a row switches every row to check state on the next rebind. The host
            // receives the chosen entity and enables its continue control.
            selectedPosition = position;
            hasSelection = true;
            notifyDataSetChangedOnMain();
            if (selectorHost != null) {
                PopTrailerBgmSelector popTrailerBgmSelector = (PopTrailerBgmSelector) selectorHost;
                popTrailerBgmSelector.selectedBgm = entity;
                popTrailerBgmSelector.continueText.setEnabled(true);
            }
        }else if (position > 0) {
            FrameLayout frameArea = (FrameLayout) baseViewHolder.getView(R.id.frame_play_area);
            Group groupListen = (Group) baseViewHolder.getView(R.id.group_drag_listen); // 拖动进度条的 面板
            ImageView imgPlay = (ImageView) baseViewHolder.getView(R.id.img_listen_bgm);
            AiBoxDragListenWidget dragListen = (AiBoxDragListenWidget) baseViewHolder.getView(R.id.ai_box_drag_listen);
            if (view == frameArea || view == imgPlay) {
                // Repeated taps within the fast-click window are dropped, so a double tap does not
                // toggle playback twice.
                if (ClickUtils.isFastClick(view)) return;
                Logger2.debug("当前音频有没有在播放 = " + dragListen.playing );
                int millis = entity.duration * 1000;

                // On every accepted tap the isPlay flag is flipped and playAudio2 is called. When
                // the flip turned playback off, the else branch then pauses this row's widget.
                entity.isPlay = !entity.isPlay;
                Logger2.debug("当前音频有没有在播放 isPlay = " + entity.isPlay);
                imgPlay.setImageResource(com.privatro.baselib.R.mipmap.listen_timeout);
                dragListen.playAudio2(millis, entity.audioUrl);
                // A new listener is set on each tap; it relays drag states for this entity and
                // icon.
                dragListen.setOnDragPlayListener(new DragPlayListener(this, entity, imgPlay));
                // Starting one preview stops the others. A reset task for every other music row is
                // posted to the main thread, their isPlay flags are cleared, and this row becomes
                // playingPosition in play state.
                if (entity.isPlay) {
                    // Starts at 1 because row 0 has no listen widget.
                    for (int k = 1; k < data.size(); k++) {
                        if (k != position) {
                            AiBoxDragListenWidget widget = listenWidgets.get(k);
                            BellaRioEntity bellaRioEntity = (BellaRioEntity) data.get(k);
                            ContextCompat.getMainExecutor(context3).execute(new ResetBgmRunnable(this, bellaRioEntity, imgPlay, widget));
                        }
                    }
                    for (int i3 = 1; i3 < data.size(); i3++) {
                        BellaRioEntity bellaRioEntity = (BellaRioEntity) data.get(i3);
                        if (i3 != position) bellaRioEntity.isPlay = false;
                    }
                    playingPosition = position;
                    hasSelection = false;
                    notifyDataSetChangedOnMain();
                }else {
                    // The row stays at playingPosition, so after the rebind its panel is still
                    // visible but shows the play icon. Its scroll callbacks are removed so
                    // progress stops advancing.
                    AiBoxDragListenWidget widget = listenWidgets.get(position);
                    imgPlay.setImageResource(com.privatro.baselib.R.mipmap.listen_play);
                    if (widget != null && widget.mediaPlayer != null) {
                        widget.playing =  false;
                        widget.mediaPlayer.pause();
                        widget.handler.removeCallbacks(widget.scrollRunnable);
                    }
                    playingPosition = position;
                    hasSelection = false;
                    notifyDataSetChangedOnMain();
                }
            }
        }
    }
}
