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
        activity.binding.terminateButton.setVisibility(0);
        activity.binding.rewriteButton.setVisibility(8);
        activity.scriptInput.isEditing = enabled;
        activity.scriptInput.setEnabled(enabled);
        activity.binding.toolbar.setToolVisible(enabled);
        if (enabled) {
            activity.binding.answerActionsLayout.setVisibility(0);
            AiBoxPrinterEditText text = activity.scriptInput;
            // The cursor goes to the end of the text for editing.
            text.setSelection(text.getText().toString().length());
            activity.binding.copyButton.setVisibility(0);
            activity.binding.wordCountText.setVisibility(0);
            activity.binding.terminateButton.setVisibility(8);
            activity.binding.rewriteButton.setVisibility(0);
            activity.binding.startVideoButton.setVisibility(0);
            activity.binding.startTipText.setVisibility(8);
            // feedbackState chooses which like/dislike icons show; 0 shows both, 1 only the end, 2
            // only the tinted start.
            int type = activity.feedbackState;
            if (type == 0) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757438));
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757454));
                activity.binding.likeButton.setVisibility(0);
                activity.binding.dislikeButton.setVisibility(0);
            } else if (type == 1) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757438));
                activity.binding.likeButton.setVisibility(8);
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757455));
                activity.binding.dislikeButton.setVisibility(0);
            } else if (type == 2) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757439));
                // -1 is the color int 0xFFFFFFFF, solid white.
                activity.binding.likeButton.setImageTintList(ColorStateList.valueOf(-1));
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131757454));
                activity.binding.dislikeButton.setVisibility(8);
                activity.binding.likeButton.setVisibility(0);
            }
        } else {
            activity.binding.answerActionsLayout.setVisibility(8);
            activity.binding.copyButton.setVisibility(8);
            activity.binding.wordCountText.setVisibility(8);
            activity.binding.terminateButton.setVisibility(0);
            activity.binding.rewriteButton.setVisibility(8);
            activity.binding.startTipText.setVisibility(0);
        }
        Editable text = activity.scriptInput.getText();
        // A null Editable is sent on as an empty string, so updateContent never gets null.
        activity.updateWordCount(text == null ? "" : text.toString());
    }
}
