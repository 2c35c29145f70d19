/*
 * A non-cancellable voice settings popup: the user picks an emotion and a voice from lists and
 * sets speed and pitch sliders. On confirm, the chosen voice entity is stamped with those values
 * and passed down a chain of listeners. Outside taps and back press are turned off in the
 * constructor; the close icon routes through onBackPressed to dismiss, and dismiss also stops any
 * audio playing through AudioRecordUtils. applySpeechSettings seeds both sliders, and
 * showPopupWindow resets the layout to its idle group on every showing.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.q_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.dallavo.DatabaseOpener;
import app.trailer.select.VoiceSelectAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.widgets.AiBoxProgressSeekBar;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.EmotionItemAdapter;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopVoiceConfigure extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener {
    /**
     * Serves as index 0, both for the fallback voice row when nothing is selected and as the start
     * of the stored-voice loop.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * This interface has no methods, but on confirm it must be a BellaRioManager, because onClick
     * casts it to reach that class's listener.
     */
    public DismissCallback dismissCallback;
    public LottieAnimationView lottieView;
    public EmotionItemAdapter emotionAdapter;
    /**
     * When false, applySpeechSettings replaces the entity's own speed and pitch with the last
     * matching stored voice row.
     */
    public boolean hasLocalVoice;
    /**
     * A null value means no emotion was chosen, and confirm then writes an empty string into the
     * voice's speechEmotion.
     */
    public AiBoxEmotionEntity selectedEmotion;
    public BellaRioEntity selectedVoice;
    public Group idleGroup;
    public Group recordGroup;
    public ConstraintLayout contentLayout;
    public RecyclerView emotionList;
    public AiBoxProgressSeekBar speedSeekBar;
    public RecyclerView voiceList;
    public AiBoxProgressSeekBar pitchSeekBar;
    public ImageView closeButton;
    public TextView confirmText;
    public VoiceSelectAdapter voiceAdapter;
    public final Handler handler;
    public Group playGroup;
    public PlaybackCompleteListener listener;

    public interface DismissCallback {
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, int position) {
        AiBoxEmotionEntity entity = (AiBoxEmotionEntity) item;
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.check_box);
        // Only a long-click that lands on the row's check box changes the selection, and the
        // adapter is refreshed so the rows redraw with the new selectedPosition.
        if (checkBox == view) {
            this.selectedEmotion = entity;
            this.emotionAdapter.selectedPosition = position;
            this.emotionAdapter.notifyDataSetChangedOnMain();
        }
    }

    public PopVoiceConfigure(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        // The handler is created on the looper of the thread that builds the popup.
        this.handler = new Handler();
        setBackgroundColor(activity.getColor(R.color.black_60_color));
        // With outside taps and back press off, the only controls inside the popup that close it
        // are the close icon and the confirm text.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void dismiss() {
        // Playback is stopped after the superclass dismiss, so every path that closes the popup
        // also silences any preview audio.
        super.dismiss();
        stopPlayback();
    }

    public final void stopPlayback() {
        // The player is fetched through the current activity, and stop is only issued while audio
        // is reported as playing.
        AudioRecordUtils recordUtils = AudioRecordUtils.getInstance(AppInitializer.getCurrentActivity());
        if (recordUtils.getIsAudioPlay()) {
            recordUtils.stopAudioPlay();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks the back event as consumed after closing.
        dismiss();
        return true;
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        View vw = createPopupById(R.layout.pop_voice_configure);
        return vw;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            onBackPressed();
        } else if (view == this.confirmText) {
            // The popup closes first; the voice is built and handed on only when a callback is
            // attached.
            dismiss();
            if (this.dismissCallback != null) {
                String emotion = this.selectedEmotion != null ? this.selectedEmotion.emotion : "";
                // A selectedPosition of -1 (nothing picked) falls back to row 0, so the voice list
                // must not be empty at confirm.
                BellaRioEntity voiceEntity = (BellaRioEntity) this.voiceAdapter.data.get(this.voiceAdapter.selectedPosition == -1 ? DEFAULT_FLAG : this.voiceAdapter.selectedPosition);
                voiceEntity.speechEmotion = emotion;
                // Speed and pitch are stored as strings of the slider values, which
                // applySpeechSettings later parses back with Float.parseFloat.
                voiceEntity.speechSpeed = String.valueOf(this.speedSeekBar.getProgressContent());
                voiceEntity.speechPitch = String.valueOf(this.pitchSeekBar.getProgressContent());
                // The chain expects BellaRioManager, then an AiBoxBellaRioSelectWidget, then an
                // AiChangeBoardListActivityV2; a cast throws ClassCastException if a listener is
                // another type, and a null listener ends the chain.
                BellaRioManager.VoiceSelectionListener voiceSelectionListener = ((BellaRioManager) this.dismissCallback).listener;
                if (voiceSelectionListener != null) {
                    AiBoxBellaRioSelectWidget selectWidget = (AiBoxBellaRioSelectWidget) voiceSelectionListener;
                    selectWidget.voiceEntity = voiceEntity;
                    // The widget receives the entity directly and also gets a task posted to its
                    // main handler with the same entity.
                    selectWidget.mainHandler.post(new q_2(9, selectWidget, voiceEntity));
                    AiBoxBellaRioSelectWidget.OnBellaRioSelectListener bellaRioSelectListener = selectWidget.listener;
                    if (bellaRioSelectListener != null) {
                        AiChangeBoardListActivityV2 changeBoardListActivity = (AiChangeBoardListActivityV2) bellaRioSelectListener;
                        changeBoardListActivity.timbreVoice = voiceEntity;
                        changeBoardListActivity.showRegenerateReady();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        this.closeButton = (ImageView) contentView.findViewById(R.id.image_close);
        this.emotionList = (RecyclerView) contentView.findViewById(R.id.recycler_emotion);
        this.lottieView = (LottieAnimationView) contentView.findViewById(R.id.lottie_emotion);
        this.voiceList = (RecyclerView) contentView.findViewById(R.id.recycler_select_voice);
        // The ids are crossed: the speed slider has the id players and the pitch slider has the id
        // speed.
        this.speedSeekBar = (AiBoxProgressSeekBar) contentView.findViewById(R.id.players);
        this.pitchSeekBar = (AiBoxProgressSeekBar) contentView.findViewById(R.id.speed);
        this.confirmText = (TextView) contentView.findViewById(R.id.x_1_7d);
        this.contentLayout = (ConstraintLayout) contentView.findViewById(R.id.edit_cl_1);
        this.playGroup = (Group) contentView.findViewById(R.id.play_group);
        this.idleGroup = (Group) contentView.findViewById(R.id.group_idle);
        this.recordGroup = (Group) contentView.findViewById(R.id.record_group);
        this.closeButton.setOnClickListener(this);
        this.confirmText.setOnClickListener(this);
        // A single scroll event moving more than 10 px to the right hides the Lottie hint, and
        // nothing in this class shows it again.
        this.emotionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 10) {
                    PopVoiceConfigure.this.lottieView.setVisibility(View.GONE);
                }
            }
        });
        AppInitializer.getCurrentActivity();
        // Orientation 0 is horizontal, and the layout is not reversed.
        this.emotionList.setLayoutManager(new LinearLayoutManager(this.emotionList.getContext(), 0, false));
        VoiceSelectAdapter baseRecyclerAdapter = new VoiceSelectAdapter(AppInitializer.getCurrentActivity(), 1);
        this.voiceAdapter = baseRecyclerAdapter;
        this.emotionList.setAdapter(baseRecyclerAdapter);
        // Long-clicks on rows go to a VoiceItemClickListener that is bound to this popup.
        this.voiceAdapter.itemChildLongClickListener = new VoiceItemClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        // The idle state is applied after super has shown the window, so each showing starts from
        // it.
        super.showPopupWindow();
        showIdleState();
    }

    public final void showIdleState() {
        // The content layout is INVISIBLE, so it keeps its space, while the record group is GONE
        // and takes none.
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.idleGroup.setVisibility(View.VISIBLE);
        this.recordGroup.setVisibility(View.GONE);
    }

    public final void applySpeechSettings(BellaRioEntity voice) {
        // A speed and pitch of 1.0 are used when the entity carries no values.
        float speed = 1.0f;
        float pitch = 1.0f;
        // TextUtils.isEmpty treats null and empty strings alike, so both keep 1.0; a non-numeric
        // string throws NumberFormatException.
        if (!TextUtils.isEmpty(voice.speechSpeed)) {
            speed = Float.parseFloat(voice.speechSpeed);
        }
        if (!TextUtils.isEmpty(voice.speechPitch)) {
            pitch = Float.parseFloat(voice.speechPitch);
        }
        if (!this.hasLocalVoice) {
            // Open the database session lazily on first use
            if (DbMigrationHelper.daoSession == null) {
                // The session is stored statically in DbMigrationHelper, so later calls from
                // anywhere reuse it.
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(AppManager.getInstance().context));
            }
            List<BellaRioEntity> filteredList = new ArrayList<>();
            // Every stored row is loaded and filtered in memory to those whose type is "voice" and
            // whose id matches the given voice.
            List<BellaRioEntity> allVoices = DbMigrationHelper.daoSession.bellaRioDao.loadAll();
            for (int i = DEFAULT_FLAG; i < allVoices.size(); i++) {
                BellaRioEntity item = allVoices.get(i);
                if (item.type != null && item.type.equals("voice") && item.id == voice.id) {
                    filteredList.add(item);
                }
            }
            if (filteredList.size() > 0) {
                // The last match wins. For example, with three stored rows for the same id, the
                // third row's emotion, speed and pitch replace the values read from the entity
                // above.
                BellaRioEntity lastVoiceEntity = filteredList.get(filteredList.size() - 1);
                voice.speechEmotion = lastVoiceEntity.speechEmotion;
                speed = Float.parseFloat(lastVoiceEntity.speechSpeed);
                pitch = Float.parseFloat(lastVoiceEntity.speechPitch);
            }
        }
        // This writes to both sliders, so it must run after onViewCreated has bound them; initData
        // follows each default.
        this.speedSeekBar.defaultValue = speed;
        this.speedSeekBar.initData();
        this.pitchSeekBar.defaultValue = pitch;
        this.pitchSeekBar.initData();
    }
}
