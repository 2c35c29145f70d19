/*
 * A text view whose added setters pass straight to AppCompatTextView. setTextStr sets the text,
 * and setTextSize(int) forwards to the float overload.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

public class TypewriterTextView extends AppCompatTextView {

    public TypewriterTextView(Context context) {
        super(context);
        new Handler();
        new Random();
    }

    public TypewriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler();
        new Random();
    }

    public TypewriterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Handler();
        new Random();
    }

    /**
     * Widens the int to the float overload, which TextView treats as scaled pixels (sp).
     */
    public void setTextSize(int val) {
        super.setTextSize(val);
    }

    public void setTextStr(String val) {
        this.setText(val);
    }

    public void setManualStop(Boolean val) {

    }
}
