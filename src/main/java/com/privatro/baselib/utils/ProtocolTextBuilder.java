/*
 * Builds styled text for a TextView that contains two keywords, applying bold, colour, size and
 * clickable spans to the first occurrence of each keyword. Callers fill context, textView,
 * firstKeyword and secondKeyword directly. setText must come before any span method, because it
 * replaces spannable and drops earlier spans. showText then hands the finished spannable to the
 * TextView. The two link spans read the keywords and context back from this builder when tapped.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.privatro.baselib.R;

public final class ProtocolTextBuilder {
    public Context context;
    public String text;
    public String firstKeyword;
    public String secondKeyword;
    public TextView textView;
    /**
     * Starts as an empty SpannableString, so span methods need setText first to have matching
     * text.
     */
    public SpannableString spannable = new SpannableString("");

    public final void setText(String content) {
        text = content;
        spannable = new SpannableString(content);
    }

    public final void boldKeyword() {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Only the first occurrence is bolded. A missing keyword leaves the text unchanged.
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        int boldStart = text.indexOf(firstKeyword);
        if (boldStart == -1) {
            return;
        }
        spannable.setSpan(styleSpan, boldStart, boldStart + firstKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void showText() {
        if (textView == null) {
            // Rendering without a target view throws with a message telling the caller to set the
            // TextView first.
            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
        }
        textView.setText(spannable);
    }

    public final void addLinks(String firstUrl, String secondUrl) {
        // Empty keywords are rejected. Both keywords must also appear in text, because a missing
        // one yields index -1 and makes setSpan throw.
        if (firstKeyword.isEmpty() || secondKeyword.isEmpty()) {
            throw new IllegalArgumentException("文本为空串");
        }
        // Sets the press highlight to the color resource color_trans_0.
        textView.setHighlightColor(context.getColor(R.color.color_trans_0));
        FirstProtocolLinkSpan firstProtocolClickableSpan = new FirstProtocolLinkSpan(this, firstUrl);
        SecondProtocolLinkSpan secondProtocolClickableSpan = new SecondProtocolLinkSpan(this, secondUrl);
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it, the links
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Example: text "阅读并同意《用户协议》和《隐私政策》" with firstKeyword "《用户协议》" gives index 5, so the span
        // covers 5 to 11.
        int firstStartIndex = text.indexOf(firstKeyword);
        int secondStartIndex = text.indexOf(secondKeyword);
        spannable.setSpan(firstProtocolClickableSpan, firstStartIndex, firstStartIndex + firstKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondProtocolClickableSpan, secondStartIndex, secondStartIndex + secondKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void setColorSpans(int color) {
        // 第一个关键词的颜色
        ForegroundColorSpan firstKeywordForegroundColorSpan = new ForegroundColorSpan(color);
        // 第二个关键词的颜色
        ForegroundColorSpan secondKeywordForegroundColorSpan = new ForegroundColorSpan(color);
        // 开始应用颜色设置
        int firstStartIndex = text.indexOf(firstKeyword);
        int secondStartIndex = text.indexOf(secondKeyword);
        // If either keyword is missing, neither is coloured.
        if (firstStartIndex == -1 || secondStartIndex == -1) {
            return;
        }
        spannable.setSpan(firstKeywordForegroundColorSpan, firstStartIndex, firstStartIndex + firstKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondKeywordForegroundColorSpan, secondStartIndex, secondStartIndex + secondKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void setSizeSpans(int textSize, boolean equalSize) {
        // The true argument makes textSize a dip value, not pixels. firstKeyword must be present
        // in text, or setSpan throws.
        AbsoluteSizeSpan firstAbsoluteSizeSpan = new AbsoluteSizeSpan(textSize, true);
        int firstStartIndex = text.indexOf(firstKeyword);
        spannable.setSpan(firstAbsoluteSizeSpan, firstStartIndex, firstStartIndex + firstKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 第二个关键词的字体大小设置
        if (equalSize) {
            AbsoluteSizeSpan secondAbsoluteSizeSpan = new AbsoluteSizeSpan(textSize, true);
            int secondStartIndex = text.indexOf(secondKeyword);
            spannable.setSpan(secondAbsoluteSizeSpan, secondStartIndex, secondStartIndex + secondKeyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

}
