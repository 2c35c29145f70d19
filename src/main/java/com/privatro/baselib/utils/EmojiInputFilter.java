/*
 * An input filter that rejects an entire inserted chunk if any character in it is a UTF-16
 * surrogate or an OTHER_SYMBOL, the character types that emoji fall under. Otherwise it returns
 * null, which keeps the input as typed.
 */
package com.privatro.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public final class EmojiInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            // getType sees single chars, so each half of a supplementary-plane emoji reports
            // SURROGATE.
            int type = Character.getType(source.charAt(index));
            // 字符类型为 SURROGATE (19) 或 OTHER_SYMBOL (28) 时，整段输入替换为空
            if (type == 19 || type == 28) {
                return "";
            }
        }
        return null;
    }
}
