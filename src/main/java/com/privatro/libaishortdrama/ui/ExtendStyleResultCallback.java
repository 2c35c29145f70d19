/*
 * Handles the result returned by the extension-style page and then refreshes the main screen's
 * style buttons.
 */
package com.privatro.libaishortdrama.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.libaishortdrama.entities.ExtendVideoStyleBtnEntity;

import java.util.ArrayList;

public final class ExtendStyleResultCallback implements ActivityResultCallback {
    public final AiShortDramaMainActivity activity;

    public ExtendStyleResultCallback(AiShortDramaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        // -1 is RESULT_OK; a cancelled or other result changes nothing.
        if (result.getResultCode() != -1) {
            return;
        }

        Intent intent = result.getData();
        if (intent == null) {
            return;
        }

        // Both extras default to 0. When the style page was closed rather than confirmed and
        // fromBtnType is 0, every isNoExtend entry becomes selected and all other entries become
        // unselected.
        int isClose = intent.getIntExtra("isClose", 0);
        int fromBtnType = intent.getIntExtra("fromBtnType", 0);
        if (isClose == 1 && fromBtnType == 0) {
            for (ExtendVideoStyleBtnEntity item : (ArrayList<ExtendVideoStyleBtnEntity>) activity.getExtendStyleList()) {
                if (item.isNoExtend) {
                    item.isSelect = true;
                } else {
                    item.isSelect = false;
                }
            }
        }

        // Runs for every OK result that carries data, including a confirm, so the buttons match
        // what the style page stored.
        activity.refreshExtendStyleButtons();
    }
}
