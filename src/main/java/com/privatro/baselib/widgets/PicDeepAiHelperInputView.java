/*
 * Builds a chat input that switches between a text box and a press-to-speak voice button through a
 * mic toggle image. The constructor reads the record background and tint from XML, inflates the
 * layout, requires three child views and wires the toggle click, a text watcher and a speech
 * recognition callback. Text edits and mode changes reach the single InputChangeListener.
 * Switching to voice first checks the microphone permission; if it is denied, a tip window is
 * shown and the permission request is launched instead.
 */
package com.privatro.baselib.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.app.AppInitializer;
import app.databinding.ChatVoiceInputBinding;
import app.helper.PicDeepAiRecognizeCallback;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;

import views.ViewFinder;

import common.ContextHolder;

public class PicDeepAiHelperInputView extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public @DrawableRes
    int recordBg;
    public @ColorInt
    int recordBgTint;
    public ChatVoiceInputBinding binding;
    public AiBoxPicChatVoiceButton voiceButton;
    public EditText inputView;
    public ImageView micToggle;
    /**
     * True while the text box is shown; it starts in text mode and is flipped on each mic toggle
     * click before the new mode is applied.
     */
    public boolean textMode = true;
    public Handler handler;

    public PopPermissionTipWindow permissionTipWindow;

    public InputChangeListener inputChangeListener;

    public interface InputChangeListener {
        void onInputChanged(String str);

        void onModeChanged();
    }

    public PicDeepAiHelperInputView(Context context) {
        this(context, null);
    }

    public PicDeepAiHelperInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; it either adds the inflated layout as the child view or throws
     * when a required child is missing.
     */
    public PicDeepAiHelperInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.of(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeepAiHelperInputView);
        recordBg = typedArray.getResourceId(R.styleable.DeepAiHelperInputView_recordBg, recordBg);
        recordBgTint = typedArray.getColor(R.styleable.DeepAiHelperInputView_recordBgTint, recordBgTint);
        // TypedArray became AutoCloseable on API 31, so close() is used there and recycle() on
        // older releases; the attribute defaults are the fields' initial zero values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        handler = new Handler(Looper.getMainLooper());
        // Inflated with attachToRoot false so the root can be wrapped in the binding first and
        // then added once by addView below.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_pic_deep_ai_helper_input_view, this, false);
        // resId always holds the id currently being looked up, so the exception at the end names
        // the first child that was not found.
        int resId = R.id.btn_pressed_speak;
        AiBoxPicChatVoiceButton voiceButton = (AiBoxPicChatVoiceButton) ViewFinder.findChildViewById(resId, rootView);
        if (voiceButton != null) {
            resId = R.id.et_input_question_string;
            EditText inputView = (EditText) ViewFinder.findChildViewById(resId, rootView);
            if (inputView != null) {
                resId = R.id.img_record_key;
                ImageView micToggle = (ImageView) ViewFinder.findChildViewById(resId, rootView);
                if (micToggle != null) {
                    binding = new ChatVoiceInputBinding((ConstraintLayout) rootView, voiceButton, inputView, micToggle);
                    this.micToggle = micToggle;
                    this.voiceButton = voiceButton;
                    this.inputView = inputView;
                    voiceButton.setBackgroundResource(recordBg);
                    this.voiceButton.setBackgroundTintList(ColorStateList.valueOf(recordBgTint));
                    this.micToggle.setOnClickListener(this);
                    this.inputView.addTextChangedListener(new PicDeepAiHelperInputWatcher(this));
                    this.voiceButton.setOnAudioRecognizeCallback(new PicDeepAiRecognizeCallback(this));
                    addView(binding.root);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }

    /**
     * Shows the voice button in place of the text box, swaps the toggle icon and notifies the
     * listener; it does not check the microphone permission itself, so onClick does that first.
     */
    public final void switchToVoiceMode() {
        ImageLoader.loadImageSimple(context, micToggle, R.mipmap.home_font_input);
        inputView.setVisibility(GONE);
        voiceButton.setVisibility(VISIBLE);
        textMode = false;

        if (inputChangeListener != null) {
            inputChangeListener.onModeChanged();
        }
    }

    public final void switchToTextMode() {
        // 输入框模式
        ImageLoader.loadImageSimple(context, micToggle, R.mipmap.home_recordedat);
        inputView.setVisibility(VISIBLE);
        voiceButton.setVisibility(GONE);
        textMode = true;
        // 通知模式切换
        if (inputChangeListener != null) {
            inputChangeListener.onModeChanged();
        }
    }

    public String getInputContent() {
        return inputView.getText().toString().trim();
    }

    public EditText getInputView() {
        return inputView;
    }

    public PopPermissionTipWindow getPopPermissionTipWindow() {
        return permissionTipWindow;
    }

    /**
     * Must be assigned before the mic toggle is clicked without microphone permission, since
     * onClick calls launch on it directly and a null field would throw NullPointerException.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public void onClick(View v) {
        if (v == micToggle) {
            // Flipped before the branch, so true here means the user is leaving voice mode, which
            // needs no permission check.
            textMode = !textMode;

            if (textMode) {
                switchToTextMode();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                // The tip window is built on the app's current activity rather than this view's
                // context, and it is kept in permissionTipWindow so callers can reach it through
                // getPopPermissionTipWindow.
                Activity activity = AppInitializer.getCurrentActivity();
                permissionTipWindow = new PopPermissionTipWindow(activity, "【申请麦克风使用权限，用于语音识别】");
                permissionTipWindow.showPopupWindow();

                permissionLauncher.launch(PermissionChecker.RECORD_AUDIO_PERMISSIONS);

            } else {
                switchToVoiceMode();
            }
        }
    }

    /**
     * Setting text fires the text watcher, which updates the toggle's visibility and calls
     * onInputChanged.
     */
    public void setInputContent(String content) {
        inputView.setText(content);
    }

    public void setOnInputChangeListener(InputChangeListener listener) {
        this.inputChangeListener = listener;
    }
}
