/*
 * Text watcher for BeltaRaEditWidget. After each edit it reports two funnel steps and counts the
 * characters that are neither newlines nor spaces. It then shows or hides the widget's action row
 * and clear button, and writes a count/limit label that turns the count red once it passes the
 * limit. The limit is 100 outside song-words mode; inside it, the limit is one of two UsageCodes
 * values, chosen by UserManage.isTgSwitchOn(). When the widget has a mode listener, the count is
 * also stored on that fragment and a ButtonTextUpdateTask is posted to the current activity's UI
 * thread.
 */
package com.privatro.libaimusic.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.app.AppInitializer;
import app.app.SimpleTextWatcher;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaimusic.mgr.UsageCodes;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaimusic.ui.fragment.ButtonTextUpdateTask;

public final class BeltaRaEditTextWatcher extends SimpleTextWatcher {

    /**
     * Owning widget, read on every edit for its mode flag, its views and its mode listener.
     */
    public final BeltaRaEditWidget widget;

    public BeltaRaEditTextWatcher(BeltaRaEditWidget widget) {
        this.widget = widget;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 漏斗上报
        widget.settings.reportFunnelStep(3, FunnelReporter.funnelId1822);
        widget.settings.reportFunnelStep(3, FunnelReporter.funnelId1820);

        final String text = s.toString();

        // 去掉换行和空格后的字数
        int wordCount = text.replaceAll("\n", "").replaceAll(" ", "").length();
        if (wordCount > 0) {
            // Song-words mode shows the action row for any non-empty text; other modes need both
            // full-width brackets to be present, in any order.
            if (widget.songWordsMode) {
                widget.binding.layoutWordsAction.setVisibility(View.VISIBLE);
            } else {
                // 非歌词模式检查是否包含括号
                if (text.contains("【") && text.contains("】")) {
                    widget.binding.layoutWordsAction.setVisibility(View.VISIBLE);
                } else {
                    widget.binding.layoutWordsAction.setVisibility(View.GONE);
                }
            }
            widget.tvClearWords.setVisibility(View.VISIBLE);
        } else {
            widget.binding.layoutWordsAction.setVisibility(View.GONE);
            widget.tvClearWords.setVisibility(View.GONE);
        }

        int i;
        if (widget.songWordsMode) {
            widget.tvWordsLimit.setText(String.format("%s/" + (UserManage.isTgSwitchOn()
                    ? UsageCodes.usageCountCode : UsageCodes.usageFeatureCode), wordCount));
            // Same limit as the one in the label above, kept here for the comparison below.
            i = UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UsageCodes.usageFeatureCode;
        } else {
            widget.tvWordsLimit.setText(String.format("%s/100", wordCount));
            i = 100;
        }

        // 当超出字数限制时将当前字数显为红色
        if (wordCount > i) {
            String fullText = widget.tvWordsLimit.getText().toString();
            new SpannableString("");
            TextView targetView = widget.tvWordsLimit;
            // The label always starts with the count, so indexOf finds it at 0; for 105 over a
            // limit of 100, the span covers "105" in "105/100".
            SpannableString coloredText = new SpannableString(fullText);
            String highlight = String.valueOf(wordCount);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            int start = fullText.indexOf(highlight);
            if (start != -1) {
                coloredText.setSpan(colorSpan, start, highlight.length() + start,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (targetView == null) {
                throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
            }
            targetView.setText(coloredText);
        }

        BeltaRaEditWidget.MusicBornModeSelectListener musicBornModeSelectListener =
                widget.modeSelectListener;
        if (musicBornModeSelectListener != null) {
            // The mode listener must be an BeltaRaFragment, because it is cast to that type.
            BeltaRaFragment fragment =
                    (BeltaRaFragment) musicBornModeSelectListener;
            // 字数
            fragment.wordCount = wordCount;

            // 更新UI
            boolean isSongWordsMode = fragment.editWidget.getIsSongWordsMode();
            // The mode is read from the fragment's editWidget before posting, so the task receives
            // the mode as of this edit.
            Activity activity = AppInitializer.getCurrentActivity();
            activity.runOnUiThread(new ButtonTextUpdateTask(fragment, isSongWordsMode, activity));
        }
    }
}
