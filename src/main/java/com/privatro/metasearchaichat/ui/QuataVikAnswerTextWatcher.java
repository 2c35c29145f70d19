/*
 * Keeps the script-editing screen in step with its text. Every change refreshes the word count,
 * toggles the limit hints and restarts a delayed hide task. It also shows or resets the
 * abbreviation panel depending on length. All of the state it reads and writes lives on the
 * activity, including fromType, the abbreviation flags, uiHandler and hideRunnable.
 */
package com.privatro.metasearchaichat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privatro.baselib.mgr.UserManage;

import types.MusicSourceType;

public final class QuataVikAnswerTextWatcher implements TextWatcher {
    public final QuataVikAnswerActivity activity;

    public QuataVikAnswerTextWatcher(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.updateWordCount(charSequence.toString());
    }

    /*
     * The two limit hints are the binding's hintText (tv_ai_tips: shown while under the limit) and
     * tipText (tv_born_state: shown at the limit); the limit is the screen's maxScriptLength.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String input = editable.toString();
        if (activity.fromType == MusicSourceType.Custom.id ||
                activity.fromType == MusicSourceType.History.id) {
            String result = activity.scriptInput.getText().toString();
            // Length is measured with the activity's countChars and compared against
            // maxScriptLength. In Custom mode, reaching the limit also triggers a background-music
            // recommendation load.
            if (activity.countChars(result) >= QuataVikAnswerActivity.maxScriptLength) {
                if (activity.fromType == MusicSourceType.Custom.id) {
                    activity.loadBgmRecommendation();
                }
                // On the channel flagged by isTiaoshiChannel the method returns here. The hints
                // stay as they were, the hide task is not rescheduled, and the abbreviation panel
                // and points are not refreshed.
                if (UserManage.isTiaoshiChannel()) {
                    return;
                }
                activity.binding.hintText.setVisibility(View.GONE);
                activity.binding.tipText.setVisibility(View.VISIBLE);
            } else if (activity.countChars(result) == 0) {
                activity.binding.hintText.setVisibility(View.GONE);
                activity.binding.tipText.setVisibility(View.GONE);
                return;
            } else {
                activity.binding.hintText.setVisibility(View.VISIBLE);
                activity.binding.tipText.setVisibility(View.GONE);
            }
            // Removing before posting keeps only one pending hideRunnable. It therefore fires 1000
            // ms after the last change, not once per change.
            activity.uiHandler.removeCallbacks(activity.hideRunnable);
            activity.uiHandler.postDelayed(activity.hideRunnable, 1000);
        } else if (activity.fromType == MusicSourceType.Auto.id) {
            // In Auto mode the hide task is rescheduled only while isEditing is true. Text changes
            // made while it is false leave the task alone.
            if (activity.scriptInput.isEditing) {
                activity.uiHandler.removeCallbacks(activity.hideRunnable);
                activity.uiHandler.postDelayed(activity.hideRunnable, 1000);
            }
        }
        // Above 800 counted characters, the abbreviation container is shown unless abbreviation is
        // already on. At 800 or fewer, the option is fully reset. For example, 801 characters with
        // isAbbreviation false shows the container; trimming to 800 hides it, unchecks the box and
        // clears both flags.
        if (activity.countChars(input) > 800) {
            if (activity.isAbbreviation) {
                activity.binding.abbreviationContainer.setVisibility(View.GONE);
            } else {
                activity.binding.abbreviationContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.showAbbreviationPanel = false;
            activity.isAbbreviation = false;
            activity.binding.abbreviatedCheckBox.setChecked(false);
            activity.binding.abbreviationContainer.setVisibility(View.GONE);
        }
        activity.refreshPointsVisibility();
    }
}
