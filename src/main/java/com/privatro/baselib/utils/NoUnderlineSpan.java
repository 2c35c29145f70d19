/*
 * A ClickableSpan whose click does nothing and whose text keeps the default link colour but has no
 * underline. The class is not final, so subclasses can supply onClick.
 */
package com.privatro.baselib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //去除下划线
        ds.setUnderlineText(false);
    }
}
