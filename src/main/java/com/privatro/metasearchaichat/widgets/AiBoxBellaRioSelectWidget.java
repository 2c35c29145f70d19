/*
 * The constructor inflates a layout with a loading group and a selector group and requires nine
 * children. Unless running on the "myautotest" channel, it starts the loading icon's rotation. It
 * also makes this widget the manager's voice-selection listener, replacing any earlier one.
 * Callers then fill the widget with bindSelection or bindTaskDetail; each stores the sound, voice
 * and script, sets the two labels and swaps the loading group for the selector group. A tap on
 * either label builds a popup for the current activity, seeds it with the stored selection and
 * hands it to the manager, while getBgmEntity and getVoiceEntity expose the current picks.
 */
package com.privatro.metasearchaichat.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.BgmSelectListener;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.pop.PopBgmSelector;
import com.privatro.metasearchaichat.pop.PopVoiceConfigure;

import app.app.AppInitializer;

import views.ViewFinder;

import common.ContextHolder;

import ui.screen.GroupBinding;

/**
 * Shows the selected background sound and voice, and opens their pickers through the
 * BellaRioManager singleton.
 */
public class AiBoxBellaRioSelectWidget extends FrameLayout implements View.OnClickListener,
    BellaRioManager.VoiceSelectionListener {
    /**
     * Used as the selected id when no background sound has been set.
     */
    public static final int DEFAULT_INDEX = 0;
    public TextView bgmNameText;
    public TextView voiceNameText;
    public OnBellaRioSelectListener listener;
    public BellaRioEntity bgmEntity;
    public BellaRioEntity voiceEntity;
    /**
     * script is handed to the manager when the background-sound list is loaded.
     */
    public String script;
    /**
     * True only after bindTaskDetail; it is passed to the voice popup as hasLocalVoice.
     */
    public boolean fromTask;
    public ImageView rotateIcon;
    public Handler mainHandler;
    public GroupBinding binding;
    public Group visibleGroup;
    public Group hiddenGroup;

    public AiBoxBellaRioSelectWidget(Context context) {
        this(context, null);
    }

    public AiBoxBellaRioSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxBellaRioSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Context ctx = ContextHolder.requireNonNull(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Inflated with no parent, so the root is attached only later by addView.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_ai_box_bgm_voice_select_widget, null, false);
        // missingId is updated before every lookup; the first absent view breaks the chain, and
        // the exception below names it. Four of the ids are only checked for presence and are not
        // kept.
        int missingId = R.id.group_bgm_voice_loading;
        Group groupHidden = (Group) ViewFinder.findChildViewById(R.id.group_bgm_voice_loading, view);
        if (groupHidden != null) {
            missingId = R.id.group_selector;
            Group groupVisiable = (Group) ViewFinder.findChildViewById(R.id.group_selector, view);
            if (groupVisiable != null) {
                missingId = R.id.img_can_speed;
                if (ViewFinder.findChildViewById(R.id.img_can_speed, view) != null) {
                    missingId = R.id.img_loading;
                    ImageView rotateView = (ImageView) ViewFinder.findChildViewById(R.id.img_loading, view);
                    if (rotateView != null) {
                        missingId = R.id.tv_bgm_selector;
                        TextView bgmNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_bgm_selector, view);
                        if (bgmNameView != null) {
                            missingId = R.id.tv_bgm_tag;
                            if (ViewFinder.findChildViewById(R.id.tv_bgm_tag, view) != null) {
                                missingId = R.id.tv_load_content;
                                if (ViewFinder.findChildViewById(R.id.tv_load_content, view) != null) {
                                    missingId = R.id.tv_voice_selector;
                                    TextView voiceNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_voice_selector, view);
                                    if (voiceNameView != null) {
                                        missingId = R.id.tv_voice_tag;
                                        if (ViewFinder.findChildViewById(R.id.tv_voice_tag, view) != null) {
                                            // binding keeps the root plus the five views used
                                            // later; its rootLayout is what gets added.
                                            this.binding = new GroupBinding((ConstraintLayout) view, groupHidden,
                                                groupVisiable, rotateView, bgmNameView, voiceNameView);
                                            this.visibleGroup = groupVisiable;
                                            this.hiddenGroup = groupHidden;
                                            this.rotateIcon = rotateView;
                                            this.bgmNameText = bgmNameView;
                                            this.voiceNameText = voiceNameView;
                                            // 旋转动画
                                            if (!AppUtils.getUmengChannel().equals("myautotest")) {
                                                // On the "myautotest" channel the loading icon is
                                                // not animated; otherwise a 0 to 360 rotation is
                                                // started on it with repeatCount -1.
                                                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                                                animationBuilder.init(ctx);
                                                animationBuilder.target = rotateIcon;
                                                animationBuilder.repeatCount = -1;
                                                animationBuilder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(
                                                    animationBuilder, 1000, new float[]{0f, 360f});
                                                animationBuilder.startAnimator(0);
                                            }
                                            // 设置点击监听
                                            bgmNameText.setOnClickListener(this);
                                            voiceNameText.setOnClickListener(this);
                                            // 注册语音选择监听
                                            BellaRioManager.getInstance().listener = this;
                                            addView(binding.rootLayout);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null bgm or voice shows a prompt instead of a name; fromTask is cleared so the voice popup
     * gets hasLocalVoice false.
     */
    public final void bindSelection(BellaRioEntity bgm, BellaRioEntity voice, String script) {
        this.bgmEntity = bgm;
        this.voiceEntity = voice;
        this.script = script;
        this.fromTask = false;
        if (bgm == null) {
            bgmNameText.setText("选择背景音");
        } else {
            bgmNameText.setText(bgm.description);
        }
        if (voice == null) {
            voiceNameText.setText("选择配音");
        } else {
            voiceNameText.setText(voice.description);
        }
        // Showing the selector group and hiding the loading group ends the loading state.
        visibleGroup.setVisibility(VISIBLE);
        hiddenGroup.setVisibility(GONE);
    }

    /**
     * detail must be non-null. Fresh entities are built from the task's fields, with ids converted
     * by AppUtils.toInt, so later popups are seeded with the task's own sound and voice.
     */
    public final void bindTaskDetail(AiVideoTaskDetailEntity detail) {
        this.script = detail.script;
        this.fromTask = true;
        BellaRioEntity voice = new BellaRioEntity();
        voice.setSpeechPitch(detail.speechPitch);
        voice.setSpeechSpeed(detail.speechSpeed);
        voice.setSpeechEmotion(detail.speechEmotion);
        voice.description = detail.timbreName;
        voice.id = AppUtils.toInt(detail.timbreId);
        voiceEntity = voice;
        BellaRioEntity bgm = new BellaRioEntity();
        bgm.id = AppUtils.toInt(detail.backgroundSoundId);
        String bgmName = detail.backgroundSoundName;
        bgm.description = bgmName;
        this.bgmEntity = bgm;
        // The name is shown as is; unlike bindSelection, there is no prompt text when it is null.
        bgmNameText.setText(bgmName);
        voiceNameText.setText(detail.timbreName);
        visibleGroup.setVisibility(VISIBLE);
        hiddenGroup.setVisibility(GONE);
    }

    public BellaRioEntity getBgmEntity() {
        return bgmEntity;
    }

    public BellaRioEntity getVoiceEntity() {
        return voiceEntity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is matched by identity against the two labels; clicks on any other view
        // do nothing.
        if (view == bgmNameText) {
            // 显示背景音选择弹窗
            BellaRioManager manager = BellaRioManager.getInstance();
            String currentScript = this.script;
            // With no background sound stored, the popup is told that id 0 is selected.
            int selectedId = (bgmEntity != null) ? bgmEntity.id : DEFAULT_INDEX;
            Activity act = AppInitializer.getCurrentActivity();
            // The list load starts before the popup is built; the manager keeps the popup in
            // bgmSelector.
            manager.loadBgmList(currentScript);
            PopBgmSelector selector = new PopBgmSelector(act);
            manager.bgmSelector = selector;
            selector.selectedBgmId = selectedId;
            // A pick in the popup goes to a BgmSelectListener built from the manager and the same
            // script.
            selector.listener = new BgmSelectListener(manager, currentScript);
            selector.showPopupWindow();
        } else if (view == voiceNameText) {
            // 显示配音选择弹窗
            BellaRioManager manager = BellaRioManager.getInstance();
            // As in the background branch, selectedId comes from bgmEntity, or is 0 when it is
            // null.
            int selectedId = (bgmEntity != null) ? bgmEntity.id : DEFAULT_INDEX;
            BellaRioEntity voice = this.voiceEntity;
            boolean isTask = this.fromTask;
            Activity ownerActivity = AppInitializer.getCurrentActivity();
            PopVoiceConfigure configure = new PopVoiceConfigure(ownerActivity);
            manager.voiceConfigure = configure;
            // The manager receives the popup's dismiss callback and, below, the voice list result.
            configure.dismissCallback = manager;
            configure.selectedVoice = voice;
            // hasLocalVoice mirrors fromTask, so it is true only after bindTaskDetail.
            configure.hasLocalVoice = isTask;
            configure.showPopupWindow();
            // The voice list is fetched after the popup is shown, with the manager as callback.
            manager.presenter.fetchVoiceList(selectedId, manager);
        }
    }

    public void setOnBellaRioSelectListener(OnBellaRioSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBellaRioSelectListener {
    }
}
