/*
 * Applies an enabled or disabled state to the answer screen of QuataVikAnswerActivity. It first
 * shows terminate and hides rewrite, then sets the script input's isEditing and enabled state and
 * the toolbar tools from the flag. Enabled shows the answer actions, copy, word count, rewrite and
 * start-video controls, moves the caret to the end and picks the feedback icons. Disabled hides
 * those and keeps terminate visible. Both paths end by refreshing the word count from the input
 * text.
 */
package com.privatro.metasearchaichat.ui;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;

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
        // These defaults are overwritten in the enabled branch, so terminate stays visible only
        // when the flag is false.
        activity.binding.terminateButton.setVisibility(View.VISIBLE);
        activity.binding.rewriteButton.setVisibility(View.GONE);
        // The field and the view's enabled state are set from the same flag so they cannot
        // disagree.
        activity.scriptInput.isEditing = enabled;
        activity.scriptInput.setEnabled(enabled);
        activity.binding.toolbar.setToolVisible(enabled);
        if (enabled) {
            activity.binding.answerActionsLayout.setVisibility(View.VISIBLE);
            AiBoxPrinterEditText text = activity.scriptInput;
            // Puts the caret after the last character, e.g. a 42-character script gets selection
            // 42.
            text.setSelection(text.getText().toString().length());
            activity.binding.copyButton.setVisibility(View.VISIBLE);
            activity.binding.wordCountText.setVisibility(View.VISIBLE);
            activity.binding.terminateButton.setVisibility(View.GONE);
            activity.binding.rewriteButton.setVisibility(View.VISIBLE);
            activity.binding.startVideoButton.setVisibility(View.VISIBLE);
            activity.binding.startTipText.setVisibility(View.GONE);
            // feedbackState chooses which like/dislike icons show; 0 shows both, 1 only the end, 2
            // only the tinted start.
            int type = activity.feedbackState;
            // A feedbackState outside 0 to 2 changes neither icon, so both keep whatever image and
            // visibility they had.
            if (type == 0) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_lan));
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_zan));
                activity.binding.likeButton.setVisibility(View.VISIBLE);
                activity.binding.dislikeButton.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_lan));
                activity.binding.likeButton.setVisibility(View.GONE);
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_zan_s));
                activity.binding.dislikeButton.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_lan_s));
                // -1 as a color int is 0xFFFFFFFF, opaque white; no other branch resets the tint,
                // so it stays on the button afterward.
                activity.binding.likeButton.setImageTintList(ColorStateList.valueOf(-1));
                activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_zan));
                activity.binding.dislikeButton.setVisibility(View.GONE);
                activity.binding.likeButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.binding.answerActionsLayout.setVisibility(View.GONE);
            activity.binding.copyButton.setVisibility(View.GONE);
            activity.binding.wordCountText.setVisibility(View.GONE);
            activity.binding.terminateButton.setVisibility(View.VISIBLE);
            activity.binding.rewriteButton.setVisibility(View.GONE);
            activity.binding.startTipText.setVisibility(View.VISIBLE);
        }
        // getText() can be null, in which case an empty string is passed for counting.
        Editable text = activity.scriptInput.getText();
        activity.updateWordCount(text == null ? "" : text.toString());
    }
}
