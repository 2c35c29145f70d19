package com.privatro.metasearchaichat.ui;

import android.content.res.ColorStateList;
import android.text.Editable;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Switches the script answer screen between edit and preview and then refreshes the content.
 */
public final class QuataVikAnswerUiRunnable implements Runnable {
    public final QuataVikAnswerActivity activity;
    public final boolean enabled;

    public QuataVikAnswerUiRunnable(QuataVikAnswerActivity quataVikAnswerActivity, boolean z) {
        this.activity = quataVikAnswerActivity;
        this.enabled = z;
    }

    @Override
    public final void run() {
        QuataVikAnswerActivity activity = this.activity;
        boolean enabled = this.enabled;
        // Preview is shown first as the default; the edit branch below changes it back.
        activity.binding.previewLayout.setVisibility(0);
        activity.binding.editLayout.setVisibility(8);
        activity.isEditable = enabled;
        activity.editText.setEnabled(enabled);
        activity.binding.toolBar.setToolVisible(enabled);
        if (enabled) {
            activity.binding.editToolsLayout.setVisibility(0);
            AiBoxPrinterEditText text = activity.editText;
            // The cursor goes to the end of the text for editing.
            text.setSelection(text.getText().toString().length());
            activity.binding.editOptionsLayout.setVisibility(0);
            activity.binding.editHintView.setVisibility(0);
            activity.binding.previewLayout.setVisibility(8);
            activity.binding.editLayout.setVisibility(0);
            activity.binding.saveLayout.setVisibility(0);
            activity.binding.shareLayout.setVisibility(8);
            // scriptType chooses which start and end icons show; 0 shows both, 1 only the end, 2
            // only the tinted start.
            int type = activity.scriptType;
            if (type == 0) {
                activity.binding.startIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757438));
                activity.binding.endIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757454));
                activity.binding.startIcon.setVisibility(0);
                activity.binding.endIcon.setVisibility(0);
            } else if (type == 1) {
                activity.binding.startIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757438));
                activity.binding.startIcon.setVisibility(8);
                activity.binding.endIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757455));
                activity.binding.endIcon.setVisibility(0);
            } else if (type == 2) {
                activity.binding.startIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757439));
                // -1 is the color int 0xFFFFFFFF, solid white.
                activity.binding.startIcon.setImageTintList(ColorStateList.valueOf(-1));
                activity.binding.endIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131757454));
                activity.binding.endIcon.setVisibility(8);
                activity.binding.startIcon.setVisibility(0);
            }
        } else {
            activity.binding.editToolsLayout.setVisibility(8);
            activity.binding.editOptionsLayout.setVisibility(8);
            activity.binding.editHintView.setVisibility(8);
            activity.binding.previewLayout.setVisibility(0);
            activity.binding.editLayout.setVisibility(8);
            activity.binding.shareLayout.setVisibility(0);
        }
        Editable text = activity.editText.getText();
        // A null Editable is sent on as an empty string, so updateContent never gets null.
        activity.updateContent(text == null ? "" : text.toString());
    }
}
