/*
 * Turns a content-check response into UI work for AiVideoFragment. The JSON text is parsed and
 * forwarded to reportWarning, which hides the loading state and handles network errors and empty
 * results on the UI thread. Otherwise it collects the risk words into one comma-joined,
 * de-duplicated string and hands everything to WarnCheckResultTask.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import com.privatro.baselib.entities.WarnCheckEntity;

import app.download.StatusReporter;
import app.jobs.PressRunnable;
import json.JsonParser;
import logging.Logger2;
import app.aitool.model.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ContentCheckCallback extends StatusReporter {
    public final AiVideoFragment fragment;

    public ContentCheckCallback(AiVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reportProgress(String s, String checkContent, boolean isIllegal, int code) {
        // Parsing happens on the caller's thread, and the parsed entity, possibly null, goes
        // straight to reportWarning.
        WarnCheckEntity result = (WarnCheckEntity) new JsonParser().
                fromJson(s, WarnCheckEntity.class);
        reportWarning(code, result, checkContent, isIllegal);
    }

    @Override
    public final void reportWarning(int code, WarnCheckEntity result, String checkContent, boolean isIllegal) {
        fragment.hideLoading();
        Logger2.e("wdc 检测结果result=" + result + ",isIllegal=" + isIllegal
                + ",checkContent=" + checkContent);
        // A network error runs PressRunnable on the UI thread and stops there, so the network
        // reminder is not dismissed in that case.
        if (code == ResultCode.NetworkError.code) {
            fragment.fragmentActivity.runOnUiThread(new PressRunnable(this,9));
            return;
        }

        fragment.dismissNetworkRemind();
        if (result == null) {
            fragment.fragmentActivity.runOnUiThread(new androidx.activity.j_2(this,
                    13));
            return;
        }


        List<String> temps = new ArrayList();
        // Words are collected only for illegal content with a non-empty list; a word holding
        // commas is split into its parts, and an empty word ends the scan, so any words after it
        // are dropped.
        if (isIllegal && result.result.riskWords != null && result.result.riskWords.size() > 0) {
            for (String riskWord : result.result.riskWords) {
                if (TextUtils.isEmpty(riskWord)) {
                    break;
                }
                if (riskWord.contains(",")) {
                    String[] strings = riskWord.split(",");
                    temps.addAll(Arrays.asList(strings));
                    continue;
                }
                temps.add(riskWord);
            }
        }

        //去重
        List<String> newList = new ArrayList<>(new HashSet<>(temps));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < newList.size(); i++) {
            if (i == newList.size() - 1) {
                sb.append(newList.get(i));
            } else {
                sb.append(newList.get(i));
                sb.append(",");
            }
        }

        // The string builder is empty when no words were collected; the result is shown on the UI
        // thread by the task.
        fragment.fragmentActivity.runOnUiThread(new WarnCheckResultTask(this, result, isIllegal, sb, checkContent));


    }


}
