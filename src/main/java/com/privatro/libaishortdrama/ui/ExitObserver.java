/*
 * Handles the reply to committing the chosen characters on the analysis page, and decides whether
 * the page stays open, closes, or opens the history first.
 */
package com.privatro.libaishortdrama.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.ResponseParser;

import app.aitool.model.AiFeatureTab;

public final class ExitObserver implements Observer {
    public final AiDramaScriptAnalyzeActivity activity;

    public ExitObserver(AiDramaScriptAnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;

        activity.hideLoading();
        // An empty reply only shows a network toast and leaves the page open for another try.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "网络异常，请检查后重试。", Toast.LENGTH_SHORT).show();
            return;
        }

        // An abnormal reply closes the page without opening the history; a normal reply first
        // opens the history at the AI short drama tab and then closes.
        if (!ResponseParser.parseResponse(response, true).isNormal) {
            activity.finish();
            return;
        }

        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_Short_Drama.id);
        activity.finish();
    }
}
