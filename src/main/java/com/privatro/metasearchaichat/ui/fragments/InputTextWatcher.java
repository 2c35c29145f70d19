/*
 * Reacts to each edit of an AiVideoFragment's text input. It counts characters with the fragment's
 * countCharacters and uses that count to set the over-limit tip, the continue button's label, the
 * counter text and the clear button. Three UserManage limits drive it: shortTextLimit for the tip,
 * promptTextLimit for custom mode and mediumTextLimit for the counter. Each edit also restarts a
 * 500 ms delayed task on the fragment's main handler.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.Editable;
import android.text.Html;
import android.view.View;

import enums.ButtonLabel;
import app.app.SimpleTextWatcher;
import com.privatro.baselib.mgr.UserManage;

/**
 * 文本输入监听器
 */
public final class InputTextWatcher extends SimpleTextWatcher {

    public InputTextWatcher(AiVideoFragment fragment) {
        fragmentVar = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits that arrive while the fragment is not added are ignored entirely, and the delayed
        // task is not touched.
        if (fragmentVar.isAdded()) {
            String content = editable.toString();
            int wordCnt = fragmentVar.countCharacters(content);
            // The over-limit tip shows once the count reaches shortTextLimit; reaching it exactly
            // counts too.
            boolean keyboardDirectionForwards = wordCnt >= UserManage.shortTextLimit;

            if (keyboardDirectionForwards) {
                fragmentVar.binding.tipText.setVisibility(View.VISIBLE);
            } else {
                fragmentVar.binding.tipText.setVisibility(View.GONE);
            }

            // customMode is reset on every edit and set again only while the count is at least
            // promptTextLimit. In that state the over-limit tip stays hidden even when it was shown
            // just above.
            fragmentVar.customMode = false;
            if (wordCnt >= UserManage.promptTextLimit) {
                fragmentVar.customMode = true;
                // 定制模式隐藏超限提示
                fragmentVar.binding.tipText.setVisibility(View.GONE);
                fragmentVar.binding.continueButton.setText(ButtonLabel.MakeVideo.name);
            } else if (wordCnt == 0) {
                // Empty input shows Continue. Any count from 1 up to one below promptTextLimit
                // shows LingGan.
                fragmentVar.binding.continueButton.setText(ButtonLabel.Continue.name);
            } else {
                fragmentVar.binding.continueButton.setText(ButtonLabel.LingGan.name);
            }
            // 字数统计
            if (wordCnt > UserManage.mediumTextLimit) {
                // Above mediumTextLimit the count is drawn in red, for example 205/200 with a
                // limit of 200. At exactly the limit it stays plain, for example 200/200.
                fragmentVar.binding.counterText.setText(Html.fromHtml("<font color='#FF0000'>" + wordCnt + "</font>/" + UserManage.mediumTextLimit));
            } else {
                fragmentVar.binding.counterText.setText(String.valueOf(wordCnt).concat("/").concat(String.valueOf(UserManage.mediumTextLimit)));
            }
            if (wordCnt == 0) {
                fragmentVar.binding.clearLayout.setVisibility(View.GONE);
                // Empty input hides the tip again, whatever the earlier steps set for it.
                fragmentVar.binding.tipText.setVisibility(View.GONE);
            } else {
                // The clear button is shown, and continue enabled, only when theme, input and
                // script printing are all off. Otherwise both are left as they were.
                if (!fragmentVar.themePrinting && !fragmentVar.inputEditText.printing && !fragmentVar.scriptPrinting) {
                    fragmentVar.binding.clearLayout.setVisibility(View.VISIBLE);
                    fragmentVar.binding.continueButton.setEnabled(true);
                }
            }
            // The pending task is removed before the new one is posted, so during a burst of edits
            // less than 500 ms apart it runs only once, after the last edit.
            fragmentVar.mainHandler.removeCallbacks(debounceTask);
            fragmentVar.mainHandler.postDelayed(debounceTask, 500L);
        }
    }

    public static final class DebounceTask implements Runnable {

        @Override
        public void run() {

        }
    }

    public final AiVideoFragment fragmentVar;
    public final DebounceTask debounceTask = new DebounceTask();
}
