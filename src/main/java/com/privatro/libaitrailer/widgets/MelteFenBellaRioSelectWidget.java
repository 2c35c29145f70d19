/*
 * Shows two tappable labels, one for background sound and one for voice. They are filled from a
 * user choice by applySelection or from a saved detail record by showDetail, and either call swaps
 * the loading group for the selector group. applySelection also writes the chosen ids and labels
 * into the user's last trailer settings. showDetail sets fromDetail, and the voice popup later
 * receives that flag. Each tap opens a popup on the top activity and hands it to the shared
 * BellaRioPresenter, which is then asked to load the matching list.
 */
package com.privatro.libaitrailer.widgets;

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

import com.privatro.baselib.utils.SharedHelpers;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.utils.ActivityStack;
import bellario.BgmSelectorListener;
import bellario.BellaRioPresenter;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.pop.PopTrailerBgmSelector;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;
import common.ContextHolder;
import app.ui.ItemBinding;
import views.ViewFinder;

/**
 * Compact picker row for background sound and voice. It shows a spinning loading state until
 * applySelection or showDetail reveals the two selector labels, and it registers itself as the
 * single listener on the shared BellaRioPresenter.
 */
public class MelteFenBellaRioSelectWidget extends FrameLayout implements View.OnClickListener, BellaRioPresenter.Listener {
    /**
     * Id used for background sound or voice when no entity is chosen; it is what gets saved and
     * preselected in that case.
     */
    public final static int DEFAULT_ID = 0;
    /**
     * Clickable label for background sound; onClick tells it apart from the voice label by
     * reference, not by id.
     */
    public TextView bgmSelectorText;
    public TextView voiceSelectorText;
    public ImageView loadingImg;
    public Handler mainHandler;
    public Group selectorGroup;
    public Group loadingGroup;
    /**
     * Current choices, set by applySelection or showDetail and read by onClick and the getters;
     * null until either runs, or after applySelection is given null.
     */
    public BellaRioEntity bgmEntity;
    public BellaRioEntity voiceEntity;
    /**
     * True after showDetail, false after applySelection; onClick passes it to the voice popup.
     */
    public boolean fromDetail;
    public ItemBinding binding;
    public OnBellaRioSelectListener listener;
    public MelteFenBellaRioSelectWidget(Context context) {
        this(context,null);
    }

    public MelteFenBellaRioSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflates the layout, checks each required child in turn, wires the views, starts the spinner
     * and adds the inflated root to this frame; a missing child ends in an exception, so the
     * widget is never half built.
     */
    public MelteFenBellaRioSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context widgetContext = (Context) ContextHolder.wrap(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Inflated with a null parent, so the root's own XML layout params are dropped and addView
        // below gives it the frame's default params.
        View rootView = LayoutInflater.from(widgetContext).inflate(R.layout.layout_ai_trailer_bgm_voice_select_widget,null);
        // Look up every required child view; the first missing one is reported by its resource name
        int viewId = R.id.group_bgm_voice_loading;
        Group bellaRioLoadingGroup = (Group) ViewFinder.findChildViewById(viewId, rootView);
        if (bellaRioLoadingGroup != null) {
            viewId = R.id.group_selector;
            Group selectorGroupView = (Group) ViewFinder.findChildViewById(viewId, rootView);
            if (selectorGroupView != null) {
                // img_can_speed and tv_voice_tag are only checked for presence; no reference to
                // either is kept.
                viewId = R.id.img_can_speed;
                if (ViewFinder.findChildViewById(viewId, rootView) != null) {
                    viewId = R.id.img_loading;
                    ImageView loadingImgView = (ImageView) ViewFinder.findChildViewById(viewId, rootView);
                    if (loadingImgView != null) {
                        viewId = R.id.tv_bgm_selector;
                        TextView bgmSelectorView = (TextView) ViewFinder.findChildViewById(viewId, rootView);
                        if (bgmSelectorView != null) {
                            viewId = R.id.tv_bgm_tag;
                            TextView bgmTagView = (TextView) ViewFinder.findChildViewById(viewId, rootView);
                            if (bgmTagView != null) {
                                viewId = R.id.tv_load_content;
                                TextView loadContentView = (TextView) ViewFinder.findChildViewById(viewId, rootView);
                                if (loadContentView != null) {
                                    viewId = R.id.tv_voice_selector;
                                    TextView voiceSelectorView = (TextView) ViewFinder.findChildViewById(viewId, rootView);
                                    if (voiceSelectorView != null) {
                                        viewId = R.id.tv_voice_tag;
                                        if (ViewFinder.findChildViewById(viewId, rootView) != null) {
                                            binding = new ItemBinding((ConstraintLayout) rootView, bellaRioLoadingGroup, selectorGroupView,
                                                    loadingImgView, bgmSelectorView, bgmTagView, loadContentView, voiceSelectorView);
                                            selectorGroup = selectorGroupView;
                                            loadingGroup = bellaRioLoadingGroup;
                                            loadingImg = loadingImgView;
                                            bgmSelectorText = bgmSelectorView;
                                            voiceSelectorText = voiceSelectorView;
                                            // The spinner animation runs for every channel except
                                            // the one equal to this literal, where the loading
                                            // image stays still.
                                            if (!AppConfig.getUmengChannel().equals("myautotest")) {
                                                // Endless rotation of the loading image
                                                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                                                animationBuilder.init(widgetContext);
                                                animationBuilder.target = loadingImg;
                                                animationBuilder.repeatCount = -1;
                                                animationBuilder.interpolator = SharedHelpers.addRotation(animationBuilder, 1000, new float[]{0.0F, 360.0F});
                                                animationBuilder.startAnimator(0);
                                            }
                                            bgmSelectorText.setOnClickListener(this);
                                            voiceSelectorText.setOnClickListener(this);
                                            // Plain field assignment, so the most recently
                                            // constructed widget replaces any earlier one as the
                                            // presenter's listener.
                                            BellaRioPresenter.getInstance().listener = this;
                                            ItemBinding rootBinding = binding;
                                            ConstraintLayout root;
                                            switch (rootBinding.bindingType) {
                                                case 0:
                                                    root = rootBinding.root;
                                                    break;
                                                default:
                                                    root = rootBinding.root;
                                                    break;
                                            }
                                            addView(root);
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
        // Reached only when a lookup returned null; viewId still holds that id. For example, a
        // missing tv_bgm_tag puts its resource name into the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null entity falls back to DEFAULT_ID and a fixed placeholder label. Example: with a null
     * bgmEntity and a voiceEntity of id 7 and description X, the labels show the placeholder and
     * X, and bgm id 0 and voice id 7 are saved.
     */
    public final void applySelection(BellaRioEntity bgmEntity, BellaRioEntity voiceEntity) {
        this.bgmEntity = bgmEntity;
        this.voiceEntity = voiceEntity;
        this.fromDetail = false;
        int bgmId = DEFAULT_ID;
        String bgmName = "选择背景音";
        if (bgmEntity != null) {
            bgmId = bgmEntity.id;
            bgmName = bgmEntity.description;
        }
        int voiceId = DEFAULT_ID;
        String voiceName = "选择配音";
        if (voiceEntity != null) {
            voiceId = voiceEntity.id;
            voiceName = voiceEntity.description;
        }
        bgmSelectorText.setText(bgmName);
        voiceSelectorText.setText(voiceName);
        // Reads, edits and writes back the last trailer settings, so the placeholder text is
        // stored as the name whenever an entity is null.
        LastTrailerSetEntity lastTrailerSetEntity = UserManage.getLastTrailerSet();
        lastTrailerSetEntity.setBgmId(bgmId);
        lastTrailerSetEntity.setVoiceId(voiceId);
        lastTrailerSetEntity.setBgmName(bgmName);
        lastTrailerSetEntity.setVoiceName(voiceName);
        UserManage.saveLastTrailerSet(lastTrailerSetEntity);
        // Only applySelection and showDetail move the widget out of the loading state.
        selectorGroup.setVisibility(View.VISIBLE);
        loadingGroup.setVisibility(View.GONE);
    }

    /**
     * Builds new entities from the detail record; the voice entity also carries pitch, speed and
     * emotion. Unlike applySelection, nothing is saved to the last trailer settings. detail must
     * be non-null.
     */
    public final void showDetail(MelteFenDetailEntity detail) {
        fromDetail = true;
        BellaRioEntity detailVoice = new BellaRioEntity();
        detailVoice.setSpeechPitch(detail.speechPitch);
        detailVoice.setSpeechSpeed(detail.speechSpeed);
        detailVoice.setSpeechEmotion(detail.speechEmotion);
        detailVoice.description = detail.timbreName;
        detailVoice.id = AppConfig.toInt(detail.timbreId);
        this.voiceEntity = detailVoice;
        BellaRioEntity detailBgm = new BellaRioEntity();
        detailBgm.id = AppConfig.toInt(detail.backgroundSoundId);
        detailBgm.description = detail.backgroundSoundName;
        this.bgmEntity = detailBgm;
        if (detailBgm.id == 0) {
            detailBgm.description = "无背景音";
        }
        bgmSelectorText.setText(detail.backgroundSoundName);
        voiceSelectorText.setText(detail.timbreName);
        selectorGroup.setVisibility(View.VISIBLE);
        loadingGroup.setVisibility(View.GONE);
    }

    public BellaRioEntity getBgmEntity() {
        return bgmEntity;
    }

    public BellaRioEntity getVoiceEntity() {
        return voiceEntity;
    }

    public void setOnBellaRioSelectListener(OnBellaRioSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View view) {
        // Taps are matched by reference against the two labels; any other view is ignored.
        if (view == bgmSelectorText) {
            BellaRioPresenter presenter = BellaRioPresenter.getInstance();
            int defaultBgmId = DEFAULT_ID;
            if (bgmEntity != null) {
                defaultBgmId = bgmEntity.id;
            }
            Activity activity = ActivityStack.getTopActivity();
            // Any selector the presenter still holds is dismissed before its reference is replaced
            // with the new one.
            presenter.dismissBgmSelector();
            PopTrailerBgmSelector selector = new PopTrailerBgmSelector(activity);
            presenter.bgmSelector = selector;
            // Preselects the current background sound id, or DEFAULT_ID when nothing is chosen.
            selector.selectedBgmId = defaultBgmId;
            selector.selectListener = new BgmSelectorListener(presenter);
            // The popup is shown first and the list load is requested afterwards, with the
            // selector already stored on the presenter.
            selector.showPopupWindow();
            presenter.loadBgmList();
        } else if (view == voiceSelectorText) {
            BellaRioPresenter presenter = BellaRioPresenter.getInstance();
            int defaultBgmId = DEFAULT_ID;
            if (bgmEntity != null) {
                defaultBgmId = bgmEntity.id;
            }
            Activity activity = ActivityStack.getTopActivity();
            PopTrailerVoiceConfigure configure = new PopTrailerVoiceConfigure(activity);
            presenter.voiceConfigure = configure;
            configure.listener = presenter;
            // Passes the current voice, which may be null, and the fromDetail flag, so the popup
            // starts from the same state the labels show.
            configure.selectedVoice = voiceEntity;
            configure.fromDetail = fromDetail;
            configure.showPopupWindow();
            presenter.presenter.fetchVoiceList(defaultBgmId, presenter);
        }
    }

    public interface OnBellaRioSelectListener {

    }
}
