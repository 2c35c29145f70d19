/*
 * A clickable span for ProtocolTextBuilder's first keyword. A tap passes the keyword text and this
 * span's URL to ProtocolWebActivity.start, and the link is drawn without an underline.
 */
package com.privatro.baselib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privatro.baselib.ui.ProtocolWebActivity;

public final class FirstProtocolLinkSpan extends ClickableSpan {
    public final String url;
    public final ProtocolTextBuilder owner;

    @Override
    public void onClick(View view) {
        String key = owner.firstKeyword;
        // When both book-title marks appear, the first and last characters are stripped, so
        // "《用户协议》" becomes "用户协议". The check uses contains, so it relies on the marks sitting at
        // the ends.
        if (key.contains("《") && key.contains("》")) {
            key = owner.firstKeyword.substring(1, owner.firstKeyword.length() - 1);
        }
        ProtocolWebActivity.start(owner.context, key, this.url);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The super call keeps ClickableSpan's link colour; only the underline is removed.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    public FirstProtocolLinkSpan(ProtocolTextBuilder builder, String url) {
        owner = builder;
        this.url = url;
    }
}
