/*
 * Copies a popup's abbreviation toggle into the activity. It also ticks the checkbox, refreshes
 * the points display for the word count and shifts the popup horizontally.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.pop.PopAbbreviatedContextTool;
import com.privatro.metasearchaichat.R;

public final class AbbreviatedToggleListener implements PopAbbreviatedContextTool.AbbreviationListener {

    public final QuataVikAnswerActivity activity;

    public AbbreviatedToggleListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    public final void onToggleChanged(int wordCount, boolean isAbbreviation1) {
        activity.isAbbreviation = isAbbreviation1;
        activity.binding.abbreviatedCheckBox.setChecked(isAbbreviation1);
        activity.updatePointsDisplay(wordCount);
        // The offset depends on abbreviatedChecked and the new state. When they match, the offset
        // is 0. Checked and now off moves the popup left by dp_25. Unchecked and now on moves it
        // right by dp_25.
        if (activity.abbreviatedChecked) {
            if (isAbbreviation1) {
                activity.abbreviatedPopup.setOffsetX(0);
            } else {
                activity.abbreviatedPopup.setOffsetX(-activity.getResources().getDimensionPixelOffset(R.dimen.dp_25));
            }
        } else {
            if (isAbbreviation1) {
                activity.abbreviatedPopup.setOffsetX(activity.getResources().getDimensionPixelOffset(R.dimen.dp_25));
            } else {
                activity.abbreviatedPopup.setOffsetX(0);
            }
        }
    }
}
