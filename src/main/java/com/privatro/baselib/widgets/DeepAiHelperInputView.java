/*
 * Builds a chat input bar that swaps between a text field and a press-to-speak voice button,
 * toggled by tapping a key image. The constructor reads a background resource and a tint for the
 * voice button from XML attributes, then inflates the layout and checks that its three required
 * children exist. It wraps those children in a binding, then wires a text watcher and a speech
 * recognition callback that both receive this view. onClick flips voiceMode, and before switching
 * to the voice button it checks the microphone permission. If that permission is denied, it shows
 * a tip popup and requests it through permissionLauncher, which must be assigned by then.
 */
package com.privatro.baselib.widgets;

import android.Manifest;
import android.content.Context;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.app.AppInitializer;
import app.helper.DeepAiRecognizeCallback;
import common.ContextHolder;
import app.databinding.FrameBinding;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;

public class DeepAiHelperInputView extends FrameLayout implements View.OnClickListener {

    /**
     * Drawable resource id from the recordBg attribute; it stays 0 when the attribute is absent,
     * because the field's default is passed as the fallback.
     */
    public int recordBackground;

    /**
     * Color from the recordBgTint attribute; its fallback is likewise 0, the fully transparent
     * color value.
     */
    public int recordBackgroundTint;

    public InputChangeListener inputChangeListener;

    public FrameBinding binding;

    public final Context context;

    public ImageView recordKeyImage;
    public EditText inputEditText;
    public AiBoxVoiceButton voiceButton;

    public Handler mainHandler;

    /**
     * True while the text field is visible and false while the voice button is; it starts true, so
     * the first tap on the key image heads toward the voice button.
     */
    public boolean voiceMode = true;

    public static final int DEFAULT_MODE = 0;

    public PopPermissionTipWindow permissionTipWindow;
    public ActivityResultLauncher<String[]> permissionLauncher;

    public interface InputChangeListener {

    }

    public DeepAiHelperInputView(Context context) {
        this(context, null);
    }

    public DeepAiHelperInputView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public DeepAiHelperInputView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        this.context = ContextHolder.resolve(context);

        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.DeepAiHelperInputView);
        this.recordBackground = a.getResourceId(R.styleable.DeepAiHelperInputView_recordBg, recordBackground);
        this.recordBackgroundTint = a.getColor(R.styleable.DeepAiHelperInputView_recordBgTint, recordBackgroundTint);

        // TypedArray is AutoCloseable only from API 31, so older versions release it with recycle
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            a.close();
        } else {
            a.recycle();
        }

        mainHandler = new Handler(Looper.getMainLooper());

        // Inflated without attaching so the children can be checked and bound first; addView at
        // the end of the constructor attaches the root.
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_deep_ai_helper_input_view, this, false);

        int id;
        // id always holds the last id looked up, so when a lookup returns null the exception names
        // exactly that missing view.
        missingId:
        {
            id = R.id.btn_pressed_speak;
            AiBoxVoiceButton voiceButton = (AiBoxVoiceButton) ViewFinder.findChildViewById(id, root);
            if (voiceButton != null) {
                id = R.id.et_input_question_string;
                EditText editText = (EditText) ViewFinder.findChildViewById(id, root);
                if (editText != null) {
                    id = R.id.img_record_key;
                    ImageView recordKeyImage = (ImageView) ViewFinder.findChildViewById(id, root);
                    if (recordKeyImage != null) {
                        binding = new FrameBinding((ConstraintLayout) root, voiceButton, editText, recordKeyImage, 0);
                        this.recordKeyImage = recordKeyImage;
                        this.voiceButton = voiceButton;
                        this.inputEditText = editText;
                        break missingId;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        this.voiceButton.setBackgroundResource(recordBackground);
        this.voiceButton.setBackgroundTintList(ColorStateList.valueOf(recordBackgroundTint));

        this.recordKeyImage.setOnClickListener(this);
        this.inputEditText.addTextChangedListener(new DeepAiHelperInputWatcher(this));

        this.voiceButton.setOnAudioRecognizeCallback(new DeepAiRecognizeCallback(this));

        addView(binding.root);
    }

    public EditText getInputView() {
        return inputEditText;
    }

    public PopPermissionTipWindow getPopPermissionTipWindow() {
        return permissionTipWindow;
    }

    /**
     * Trims leading and trailing whitespace, so input made only of spaces yields an empty string.
     */
    public String getInputContent() {
        return inputEditText.getText().toString().trim();
    }

    public void setOnInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setInputContent(String content) {
        inputEditText.setText(content);
    }

    /**
     * Hides the text field, shows the voice button and records voiceMode as false. The listener is
     * cast to ChatFragment to reach its input view for hiding the keyboard, so any listener set
     * here must be a ChatFragment.
     */
    public final void showTextInput() {
        ImageLoader.loadImageSimple(context, recordKeyImage, R.mipmap.home_font_input);
        inputEditText.setVisibility(GONE);
        voiceButton.setVisibility(VISIBLE);
        voiceMode = false;

        if (this.inputChangeListener != null) {
            AppUtils.hideKeyboard(((ChatFragment) this.inputChangeListener).binding.inputActView.getInputView());
        }
    }

    public final void showVoiceInput() {
        ImageLoader.loadImageSimple(context, recordKeyImage, R.mipmap.home_recordedat);
        inputEditText.setVisibility(VISIBLE);
        voiceButton.setVisibility(GONE);
        voiceMode = true;
    }

    @Override
    public final void onClick(View v) {
        if (v == recordKeyImage) {
            voiceMode = !voiceMode;
            if (voiceMode) {
                showVoiceInput();
            } else {
                int recordPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                // -1 is PackageManager.PERMISSION_DENIED; in that case voiceMode is already false,
                // but the views stay unchanged and only the popup and the permission request run.
                if (recordPermission == -1) {
                    permissionTipWindow = new PopPermissionTipWindow(AppInitializer.getCurrentActivity(),
                            "\u3010\u7533\u8bf7\u9ea6\u514b\u98ce\u4f7f\u7528\u6743\u9650\uff0c\u7528\u4e8e\u8bed\u97f3\u8bc6\u522b\u3011");
                    permissionTipWindow.showPopupWindow();
                    permissionLauncher.launch(PermissionChecker.RECORD_AUDIO_PERMISSIONS);
                } else {
                    showTextInput();
                }
            }
        }
    }

}
