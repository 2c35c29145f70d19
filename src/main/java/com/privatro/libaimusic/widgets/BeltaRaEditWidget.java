/*
 * Builds a prompt editor panel with two mode checkboxes (idea mode and words mode), a pure-music
 * toggle and a clear button. The constructor inflates the binding, wires the controls to this
 * view's listeners and styles the idea box. onCheckedChanged reacts only to a box becoming
 * checked. It restyles both boxes, swaps colours, tips, hint and counter, starts or cancels a
 * looping slide of the tips text, and reports a mode code to the listener. onClick flips
 * musicWithWordsMode or clears the text, and onScrollChange keeps scrolledToBottom current. The
 * fragment is only notified once a listener has been set through setOnMusicBornModeSelectListener.
 */
package com.privatro.libaimusic.widgets;

import android.animation.AnimatorSet;
import android.view.animation.LinearInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ProtocolTextBuilder;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.UsageCodes;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;

import logging.Logger2;

import common.ContextHolder;

import viewbinding.EditWidgetBinding;

import ui.music.callbacks.EditTouchListener;

public class BeltaRaEditWidget extends FrameLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener , View.OnScrollChangeListener {

    public final Context context;
    public EditWidgetBinding binding;
    public AiBoxPrinterEditText editText;
    public CheckBox ideaModeBox, wordsModeBox;
    public boolean musicWithWordsMode = true;//是否为纯音乐，默认为带歌词
    public boolean songWordsMode;//音乐风格还是歌词模式，默认为音乐风格
    public TextView tvEditTips, tvClearWords, tvWordsLimit, tvMusicMode;
    public ScrollView scrollEdit;
    public FunnelReporter settings;
    /**
     * Starts true and is recomputed only on scroll events, so it stays true until the edit area is
     * first scrolled.
     */
    public boolean scrolledToBottom = true;
    public MusicBornModeSelectListener modeSelectListener;
    /**
     * When false, taps on the music-mode label leave musicWithWordsMode unchanged but still log
     * its current state.
     */
    public boolean toggleEnabled = true;
    /**
     * Holds the looping tips animation started in words mode so that switching back to idea mode
     * can cancel it; it is null until words mode is first checked.
     */
    public AnimatorSet translateAnimator;

    public BeltaRaEditWidget(Context context) {
        this(context, null);
    }

    public BeltaRaEditWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeltaRaEditWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);

        settings = FunnelReporter.getInstance();
        // Inflated with attachToRoot false, so the container only joins this view through the
        // addView call at the end of the constructor.
        binding = EditWidgetBinding.inflate(LayoutInflater.from(this.context), this, false);

        tvEditTips = binding.tvEditTips;
        editText = binding.aiBoxPrinter;
        editText.addTextChangedListener(new BeltaRaEditTextWatcher(this));
        editText.setWidgetEditable(true);
        ideaModeBox = binding.cbIdeaMode;
        ideaModeBox.setOnCheckedChangeListener(this);
        wordsModeBox = binding.cbWordsMode;
        wordsModeBox.setOnCheckedChangeListener(this);
        tvMusicMode = binding.tvMusicMode;
        tvMusicMode.setOnClickListener(this);
        tvWordsLimit = binding.tvWordsLimit;
        tvClearWords = binding.tvClearWords;
        tvClearWords.setOnClickListener(this);
        scrollEdit = binding.scrollEdit;
        scrollEdit.setOnClickListener(this);
        scrollEdit.setOnScrollChangeListener(this);
        scrollEdit.setOnTouchListener(new EditTouchListener(this));

        // Only the idea box gets the styled text at construction; the words box keeps its layout
        // text until it is first checked.
        startTypewriter(ideaModeBox);

        addView(binding.container);
    }


    /**
     * 创意模式 样式皮肤
     *
     * @param isChecked 选中状态
     */
    public final void applyIdeaModeStyle(boolean isChecked) {
        int height;
        // setChecked(true) on an already checked box fires no change event, and setChecked(false)
        // reaches onCheckedChanged but is ignored there, so calling this from that listener does
        // not recurse.
        ideaModeBox.setChecked(isChecked);
        ViewGroup.LayoutParams cbLayoutParams = ideaModeBox.getLayoutParams();
        // The checked box grows to the dp_48 height with elevation 1 so it sits above the other
        // box, while the unchecked one drops to dp_45 and lies flat.
        if (isChecked) {
            height = (int) context.getResources().getDimension(com.privatro.baselib.R.dimen.dp_48);
            startTypewriter(ideaModeBox);
            ideaModeBox.setElevation(1f);
        } else {
            height = (int) context.getResources().getDimension(com.privatro.baselib.R.dimen.dp_45);
            // Resetting the label to its plain string drops the spans that startTypewriter added.
            ideaModeBox.setText(ideaModeBox.getText().toString());
            ideaModeBox.setElevation(0f);
        }
        cbLayoutParams.height = height;
        ideaModeBox.setLayoutParams(cbLayoutParams);
        // Label visibility and the enabled states are overwritten by whichever style method runs
        // second, so onCheckedChanged calls the selected mode's method last; picking idea mode
        // ends with the label VISIBLE, and picking words mode ends with it GONE.
        tvMusicMode.setVisibility(VISIBLE);
        wordsModeBox.setEnabled(isChecked);
        // The checked box is disabled so a tap cannot uncheck it and leave no mode selected, while
        // the other box stays enabled so the user can switch.
        ideaModeBox.setEnabled(!isChecked);
    }

    /**
     * 歌词模式 样式皮肤
     *
     * @param isChecked 选中状态
     */
    public final void applyWordsModeStyle(boolean isChecked) {
        int height;
        wordsModeBox.setChecked(isChecked);
        ViewGroup.LayoutParams cbLayoutParams = wordsModeBox.getLayoutParams();
        if (isChecked) {
            // Same pattern as idea mode, with dp_33 for the checked height and dp_30 for the
            // unchecked one.
            height = (int) context.getResources().getDimension(com.privatro.baselib.R.dimen.dp_33);
            startTypewriter(wordsModeBox);
            wordsModeBox.setElevation(1f);
        } else {
            height = (int) context.getResources().getDimension(com.privatro.baselib.R.dimen.dp_30);
            wordsModeBox.setText(wordsModeBox.getText().toString());
            wordsModeBox.setElevation(0f);
        }
        cbLayoutParams.height = height;
        wordsModeBox.setLayoutParams(cbLayoutParams);
        tvMusicMode.setVisibility(GONE);
        ideaModeBox.setEnabled(isChecked);
        wordsModeBox.setEnabled(!isChecked);
    }

    /**
     * 启动打字机效果
     */
    public final void startTypewriter(CheckBox checkBox) {
        // The whole current label is used as the keyword, so the entire text is bolded, given size
        // spans with 15 and false, and then shown on the box.
        String italicContent = checkBox.getText().toString();
        ProtocolTextBuilder builder = new ProtocolTextBuilder();
        builder.context = context;
        builder.textView = checkBox;
        builder.setText(italicContent);
        builder.firstKeyword = italicContent;
        builder.boldKeyword();
        builder.setSizeSpans(15, false);
        builder.showText();
    }

    /**
     * Declares no methods; it only types modeSelectListener, which the handlers cast before
     * calling.
     */
    public interface MusicBornModeSelectListener {
    }

    public boolean getIsMusicWithWordsMode() {
        return musicWithWordsMode;
    }

    public boolean getIsSongWordsMode() {
        return songWordsMode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, including the ones raised by the style calls made with
        // false below.
        if (isChecked) {
            if (buttonView == ideaModeBox) {
                songWordsMode = false;
                applyWordsModeStyle(false);
                applyIdeaModeStyle(true);
                binding.linearEditTips.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_333560)));
                binding.ivCustom.setBackgroundColor(context.getColor(R.color.color_333560));
                binding.editContainer.setBackgroundResource(R.drawable.shape_corner_solid_stroke_pur_16dp);
                tvEditTips.setText(R.string.string_edit_idea_mode_tips);
                editText.setHint(R.string.string_idea_edit_hint);
                // The idea mode counter restarts at "0/100".
                tvWordsLimit.setText(String.format("%s/%s", 0, 100));
                if (translateAnimator != null) {
                    tvEditTips.setTranslationX(0);//复位然后取消动画
                    translateAnimator.cancel();
                }
                // The listener must be an BeltaRaFragment or this cast throws. Mode code 0 is idea
                // mode, 1 is words mode.
                if (modeSelectListener != null) ((BeltaRaFragment) modeSelectListener).updateModeUi(0);
            } else if (buttonView == wordsModeBox) {
                songWordsMode = true;
                applyIdeaModeStyle(false);
                applyWordsModeStyle(true);
                binding.linearEditTips.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_2A433D)));
                binding.ivCustom.setBackgroundColor(context.getColor(R.color.color_2A433D));
                binding.editContainer.setBackgroundResource(R.drawable.shape_corner_solid_stroke_green_16dp);
                tvEditTips.setText(R.string.string_edit_words_mode_tips);
                editText.setHint(R.string.string_words_edit_hint);
                // The format's limit comes from UsageCodes: usageCountCode when
                // UserManage.isTgSwitchOn() is true, usageFeatureCode otherwise, so the label
                // reads 0 over that code.
                tvWordsLimit.setText(String.format("%s/" + (UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UsageCodes.usageFeatureCode), 0));
                //tvEditTips启动一段循环动画
                ViewGroup.LayoutParams layoutParams = tvEditTips.getLayoutParams();
                // layoutParams.width is the layout value, not a measured size, so for match_parent
                // or wrap_content it is a negative constant rather than pixels; this log shows
                // which one is in effect.
                Logger2.log("输入框顶部提示" + " 宽度 = " + layoutParams.width);
                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                animationBuilder.init(context);
                animationBuilder.target = tvEditTips;
                animationBuilder.repeatCount = ValueAnimator.INFINITE;
                // Passes 10000, then width, 0 and -width; with a width of 300 the tips slide from
                // 300 through 0 to -300 and repeat forever at the constant rate the linear
                // interpolator gives.
                animationBuilder.animateTranslationX(10000, layoutParams.width, 0, -layoutParams.width);
                animationBuilder.interpolator = new LinearInterpolator();
                // The returned set is stored so that the idea branch can reset the translation and
                // cancel it.
                translateAnimator = animationBuilder.startAnimatorSet(0);
                if (modeSelectListener != null) ((BeltaRaFragment) modeSelectListener).updateModeUi(1);
            }
        }
    }


    @Override
    public final void onClick(View v) {
        if (v == tvMusicMode) {
            if (toggleEnabled) {
                // Flipping to false means pure music: the words box is hidden and songWordsMode is
                // cleared, while flipping back shows the box again without restoring
                // songWordsMode.
                musicWithWordsMode = !musicWithWordsMode;
                if (musicWithWordsMode) {
                    tvMusicMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.music_close, 0);
                    wordsModeBox.setVisibility(VISIBLE);
                } else {
                    tvMusicMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.music_open, 0);
                    wordsModeBox.setVisibility(GONE);
                    songWordsMode = false;
                }
                // The fragment receives the new value after the toggle, so it reloads inspirations
                // for the mode just chosen.
                if (modeSelectListener != null) ((BeltaRaFragment) modeSelectListener).loadInspirations(musicWithWordsMode);
            }
            Logger2.log("是否为纯音乐 = " + !musicWithWordsMode);
        } else if (v == tvClearWords) {
            editText.setTextNow("");
            editText.reset();
        }
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(1) is false once nothing more lies below, at the bottom or when the
        // content fits, which makes scrolledToBottom true.
        scrolledToBottom = !v.canScrollVertically(1);
    }

    public void setOnMusicBornModeSelectListener(MusicBornModeSelectListener listener) {
        // Passing null silences mode and inspiration notifications, since every call site checks
        // for null first.
        modeSelectListener = listener;
    }
}
