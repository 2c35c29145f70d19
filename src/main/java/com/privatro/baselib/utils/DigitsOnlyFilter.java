/*
 * An input filter that keeps an inserted chunk only when it is non-empty and consists entirely of
 * the digits 0-9. Any other chunk is replaced with an empty string, so pasting "12a" drops all
 * three characters.
 */
package com.privatro.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class DigitsOnlyFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return !TextUtils.isEmpty(source.toString()) && Pattern.matches("[0-9]+", source) ? null : "";
    }
}
