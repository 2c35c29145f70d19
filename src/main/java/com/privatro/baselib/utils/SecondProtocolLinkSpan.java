/*
 * A clickable span for ProtocolTextBuilder's second keyword. A tap passes that keyword and this
 * span's URL to ProtocolWebActivity.start, and the link is drawn without an underline.
 */
package com.privatro.baselib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privatro.baselib.ui.ProtocolWebActivity;

public final class SecondProtocolLinkSpan extends ClickableSpan {
    public final String url;
    public final ProtocolTextBuilder owner;

    @Override
    public void onClick(View view) {
        String key = owner.secondKeyword;
        // The book-title marks are stripped by dropping the first and last characters, so "《隐私政策》"
        // becomes "隐私政策". The check uses contains, not the positions of the marks.
        if (key.contains("《") && key.contains("》")) {
            key = owner.secondKeyword.substring(1, owner.secondKeyword.length() - 1);
        }
        ProtocolWebActivity.start(owner.context, key, url);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The super call keeps ClickableSpan's default link colour; only the underline is removed.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    public SecondProtocolLinkSpan(ProtocolTextBuilder owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
