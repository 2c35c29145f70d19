/*
 * Runs on the UI thread after ContentCheckCallback finishes a check. It reports the parsed result
 * to the video fragment in one of three ways, chosen by the illegal flag and the content type.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.utils.DialogUtils;

import model.ContentType;

public final class WarnCheckResultTask implements Runnable {
    public final ContentCheckCallback owner;
    public final WarnCheckEntity result;
    public final boolean isIllegal;
    public final StringBuilder riskBuilder;
    public final String checkContent;

    public WarnCheckResultTask(ContentCheckCallback owner, WarnCheckEntity result,
                               boolean isIllegal, StringBuilder riskBuilder, String checkContent) {
        this.owner = owner;
        this.result = result;
        this.isIllegal = isIllegal;
        this.riskBuilder = riskBuilder;
        this.checkContent = checkContent;
    }

    @Override
    public final void run() {

        // The content type is read before the illegal check, so result.result must be non-null
        // even on the illegal path.
        int contentType = result.result.contentType;
        // Illegal content shows the tip text, toasts the joined risk words and reports with 2 and
        // an empty action; legal content reports with 1.
        if (isIllegal) {
            owner.fragment.binding.tipText.setVisibility(View.VISIBLE);
            DialogUtils.showToastOnUiThread(riskBuilder.toString());
            owner.fragment.reportTaskRequest(JSON.toJSONString(result),
                    checkContent, 2, "");
        } else if (contentType == ContentType.CustomScript.id) {
            owner.fragment.reportTaskRequest(JSON.toJSONString(result),
                    checkContent, 1, "bornVideo");
        } else {
            owner.fragment.reportTaskRequest(JSON.toJSONString(result),
                    checkContent, 1, "toNext");
        }
    }
}
