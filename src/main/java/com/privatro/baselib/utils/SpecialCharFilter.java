/*
 * An input filter that rejects an inserted chunk when it is empty or consists only of the listed
 * punctuation and symbols. Pattern.matches must match the whole chunk, so "##" is dropped while a
 * mixed chunk such as "a#" is kept in full.
 */
package com.privatro.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class SpecialCharFilter implements InputFilter {
    /**
     * The filter result depends only on source; the stored helper is not read by filter.
     */
    public final InputFilterHelper filterConfig;

    public SpecialCharFilter(InputFilterHelper helper) {
        filterConfig = helper;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return !TextUtils.isEmpty(source.toString())
                && !Pattern.matches(
                "[+\\-*/…^%$￥#@)(（）：；;:—=&`<>{}\\[\\]【】《》|”“‘’、~]+", source)
                ? null : "";
    }
}
