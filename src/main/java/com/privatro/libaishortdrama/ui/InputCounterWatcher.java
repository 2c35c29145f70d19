/*
 * Keeps the script editor's counter and buttons in step with its text after every edit. The length
 * comes from UserManage.getCompactLength, and any edit hides the illegal-content reminder. Empty
 * text swaps the clear button for the AI image and disables generation. Non-empty text shows the
 * clear button and writes a current/max counter, coloring the current count red once it exceeds
 * maxLength.
 */
package com.privatro.libaishortdrama.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import android.view.View;
import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;

import java.util.Locale;

import app.app.SimpleTextWatcher;

public final class InputCounterWatcher extends SimpleTextWatcher {
    public final AiShortDramaMainActivity activity;

    public InputCounterWatcher(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void afterTextChanged(Editable inputText) {
        int curLen = UserManage.getCompactLength(inputText.toString());

        if (this.activity.binding.tvIllegalRemind.getVisibility() == View.VISIBLE) {
            this.activity.binding.tvIllegalRemind.setVisibility(View.GONE);
        }

        if (curLen == 0) {
            this.activity.binding.imgAiBorn.setVisibility(View.VISIBLE);
            this.activity.binding.imgClearAll.setVisibility(View.GONE);
            this.activity.binding.tvBornVideo.setEnabled(false);
            this.activity.binding.tvBornNum.setText(String.format(Locale.CHINA, "%s/%s", curLen, this.activity.maxLength));
        } else {
            this.activity.binding.imgAiBorn.setVisibility(View.GONE);
            this.activity.binding.imgClearAll.setVisibility(View.VISIBLE);
            // Generation is only enabled once printFinished is true; while it is false, the button
            // keeps whatever state it had.
            if (this.activity.binding.etScriptContent.printFinished) {
                this.activity.binding.tvBornVideo.setEnabled(true);
            }

            this.activity.binding.tvBornNum.setText(String.format(Locale.CHINA, "%s/%s", curLen, this.activity.maxLength));

            // Example: with curLen 1205 and maxLength 1000, the counter reads 1205/1000, indexOf
            // finds 1205 at index 0, and characters 0 to 4 get the red span while /1000 is left
            // unstyled.
            if (curLen > this.activity.maxLength) {
                SpannableString senseText = new SpannableString("");
                senseText = new SpannableString(this.activity.binding.tvBornNum.getText().toString());
                String senseStr = String.valueOf(curLen);
                int colorVal = this.activity.getColor(R.color.color_E63535);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorVal);
                int startIndex = senseText.toString().indexOf(senseStr);
                if (startIndex != -1) {
                    senseText.setSpan(colorSpan, startIndex, startIndex + senseStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                if (this.activity.binding.tvBornNum == null) {
                    throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                }

                this.activity.binding.tvBornNum.setText(senseText);
            }
        }
    }
}
