/*
 * A popup for configuring a trailer voice. When its view is created it binds its widgets, sets up
 * a horizontal voice list and hides a scroll-right hint once that list is scrolled. Each showing
 * starts in the loading state, and applyVoiceSettings fills the speed and pitch bars from a voice
 * entity. While loaded is false, those values come from the last saved database row for that voice
 * id. A long press on a mood checkbox records the mood. The confirm text writes mood, speed and
 * pitch into the selected voice and passes it on, and every dismissal stops preview audio.
 */
package com.privatro.libaitrailer.pop;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityContextHelper;

import app.trailer.select.MoodSelectAdapter;
import app.trailer.select.VoiceSelectAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.widgets.AiBoxProgressSeekBar;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;

import bellario.BellaRioPresenter;

import app.trailer.BgmItemClickListener;
import app.trailer.VoicePlayListener;

import java.util.ArrayList;
import java.util.List;

import app.app.AppInitializer;

import app.adapter.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class PopTrailerVoiceConfigure extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener {
    public static final int DEFAULT_POSITION = 0;
    public final Handler handler = new Handler();
    public ImageView imgPopClose;
    public RecyclerView voiceRecycler;
    public RecyclerView moodRecycler;
    public AiBoxProgressSeekBar speedSeekBar;
    public AiBoxProgressSeekBar toneSeekBar;
    public TextView correctUseText;
    public ConstraintLayout configContainer;
    public Group moodGroup;
    public Group loadingGroup;
    public Group errorGroup;
    public VoiceSelectAdapter voiceAdapter;
    public BellaRioEntity selectedVoice;
    public MoodSelectAdapter moodAdapter;
    /**
     * While false, applyVoiceSettings replaces the entity's speed, pitch and emotion with the last
     * saved row for the same voice id.
     */
    public boolean loaded;
    public VoiceConfigureListener listener;
    /**
     * Stays null until a mood is long-pressed; if still null at confirm time, an empty emotion is
     * written.
     */
    public AiBoxEmotionEntity selectedMood;
    /** Set when the popup is opened from a finished trailer's detail rather than the make screen. */
    public boolean fromDetail;
    public VoicePlayListener moodSelectListener;
    public LottieAnimationView scrollToRightAnim;

    public PopTrailerVoiceConfigure(Activity context) {
        super(context);
        setBackgroundColor(context.getColor(com.privatro.baselib.R.color.color_trans_black_90));
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setContentView(onCreateContentView());
    }

    /**
     * 回显语速和音调，未加载时优先取本地最近一次保存的同一配音配置
     */
    public final void applyVoiceSettings(BellaRioEntity voiceEntity) {
        // An empty speed or pitch string falls back to 1.0; a non-numeric string makes parseFloat
        // throw NumberFormatException.
        float voiceSpeed = TextUtils.isEmpty(voiceEntity.speechSpeed) ? 1.0f : Float.parseFloat(voiceEntity.speechSpeed);
        float voicePitch = 1.0f;
        if (!TextUtils.isEmpty(voiceEntity.speechPitch)) {
            voicePitch = Float.parseFloat(voiceEntity.speechPitch);
        }
        if (!loaded) {
            // The DAO session is opened lazily and kept in a static field, so later calls reuse
            // the same session.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                        ActivityContextHelper.from(ActivityFinisher.getInstance().application));
            }
            List<BellaRioEntity> allVoices = DbMigrationHelper.daoSession.bellaRioDao.loadAll();
            List<BellaRioEntity> savedVoices = new ArrayList<>();
            for (int i = 0; i < allVoices.size(); i++) {
                BellaRioEntity saved = allVoices.get(i);
                String type = saved.type;
                // Only rows of type "voice" with the same id match; a row with a null type is
                // skipped rather than compared.
                if (type != null && type.equals("voice") && saved.id == voiceEntity.id) {
                    savedVoices.add(saved);
                }
            }
            // 取最近一次保存的配置
            if (savedVoices.size() > 0) {
                // The last matching row in loadAll order wins; with three saved rows for one id,
                // index 2 is used. Its emotion is copied onto the passed entity, so the caller's
                // object is changed.
                BellaRioEntity lastSaved = savedVoices.get(savedVoices.size() - 1);
                voiceEntity.speechEmotion = lastSaved.speechEmotion;
                voiceSpeed = Float.parseFloat(lastSaved.speechSpeed);
                voicePitch = Float.parseFloat(lastSaved.speechPitch);
            }
        }
        // defaultValue has to be set before initData, otherwise the bar redraws with the old
        // value.
        speedSeekBar.defaultValue = voiceSpeed;
        speedSeekBar.initData();
        toneSeekBar.defaultValue = voicePitch;
        toneSeekBar.initData();
    }

    public final void showLoading() {
        // INVISIBLE keeps the config container's space in the layout while the loading group
        // covers it.
        configContainer.setVisibility(View.INVISIBLE);
        loadingGroup.setVisibility(View.VISIBLE);
        errorGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object data, int i) {
        // data is cast before the view check, so any long-pressed item must carry an
        // AiBoxEmotionEntity. Only a press on the item's mood checkbox changes the selection.
        AiBoxEmotionEntity emotionEntity = (AiBoxEmotionEntity) data;
        if ((CheckBox) baseViewHolder.getView(R.id.cb_select_mood) == view) {
            selectedMood = emotionEntity;
            moodAdapter.selectedPosition = i;
            // The adapter is refreshed so the highlighted item follows the new selectedPosition.
            moodAdapter.notifyDataSetChangedOnMain();
        }
    }

    public final void stopVoicePlayback() {
        AudioRecordUtils mInstance = AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity());
        // Stopping is skipped when the helper reports no audio playing.
        if (mInstance.getIsAudioPlay()) {
            mInstance.stopAudioPlay();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // super.dismiss() runs first, then any preview audio is stopped, so every close path silences
        // playback.
        stopVoicePlayback();
    }

    @Override
    public final boolean onBackPressed() {
        if (listener != null) {
            listener.getClass();
        }
        // Returning true consumes the back press after the popup is dismissed.
        dismiss();
        return true;
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_trailer_voice_configure);
    }

    @Override
    public final void onClick(View view) {
        if (view == imgPopClose) {
            onBackPressed();
        } else if (view == correctUseText) {
            // Dismissing first also stops any preview audio before the selection is handed on.
            dismiss();
            if (listener != null) {
                String mood = "";
                if (selectedMood != null) {
                    mood = selectedMood.emotion;
                }
                // A selectedPosition of -1 means no voice was picked, so the first voice is used;
                // with an empty data list, get(0) throws.
                BellaRioEntity selectedVoice = (BellaRioEntity) voiceAdapter.data.get(voiceAdapter.selectedPosition != -1 ? voiceAdapter.selectedPosition : 0);
                selectedVoice.speechEmotion = mood;
                // The chosen adapter entity is changed in place, with the bar values turned into
                // strings by String.valueOf.
                selectedVoice.speechSpeed = String.valueOf(speedSeekBar.getProgressContent());
                selectedVoice.speechPitch = String.valueOf(toneSeekBar.getProgressContent());
                // The cast assumes the listener is a BellaRioPresenter, and its inner listener an
                // MelteFenBellaRioSelectWidget. Any other implementation throws
                // ClassCastException.
                BellaRioPresenter.Listener listener = ((BellaRioPresenter) this.listener).listener;
                if (listener != null) {
                    MelteFenBellaRioSelectWidget widget = (MelteFenBellaRioSelectWidget) listener;
                    widget.applySelection(widget.bgmEntity, selectedVoice);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View jumpClick) {
        imgPopClose = jumpClick.findViewById(R.id.img_pop_close);
        voiceRecycler = jumpClick.findViewById(R.id.recycler_view_voice);
        scrollToRightAnim = jumpClick.findViewById(R.id.img_scroll_to_right);
        moodRecycler = jumpClick.findViewById(R.id.recycler_view_mood);
        speedSeekBar = jumpClick.findViewById(R.id.ai_box_speed_seek_bar);
        toneSeekBar = jumpClick.findViewById(R.id.ai_box_tone_seek_bar);
        correctUseText = jumpClick.findViewById(R.id.tv_correct_use);
        configContainer = jumpClick.findViewById(R.id.container_config_data);
        moodGroup = jumpClick.findViewById(R.id.group_mood);
        loadingGroup = jumpClick.findViewById(R.id.group_loading);
        errorGroup = jumpClick.findViewById(R.id.group_error);
        imgPopClose.setOnClickListener(this);
        correctUseText.setOnClickListener(this);
        voiceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A single scroll step of more than 10px to the right hides the hint; scrolling
                // back does not show it again.
                if (dx > 10) {
                    scrollToRightAnim.setVisibility(View.GONE);
                }
            }
        });
        // Voices are laid out in a horizontal, non-reversed row.
        voiceRecycler.setLayoutManager(new LinearLayoutManager(AppInitializer.getCurrentActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        voiceAdapter = new VoiceSelectAdapter(AppInitializer.getCurrentActivity(), 0);
        voiceRecycler.setAdapter(voiceAdapter);
        voiceAdapter.itemChildLongClickListener = new BgmItemClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // showLoading runs after the superclass shows the window, so every showing starts with the
        // config hidden and the loading group visible.
        showLoading();
    }

    public interface VoiceConfigureListener {
    }
}
