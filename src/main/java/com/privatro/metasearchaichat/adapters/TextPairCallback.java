package com.privatro.metasearchaichat.adapters;

import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

/**
 * Writes the two picked strings into the two text views, in that order.
 */
public final class TextPairCallback implements AppUtils.CityPickListener {
    public final TextView firstView;
    public final TextView secondView;

    public TextPairCallback(TextView textView, TextView textView2) {
        this.firstView = textView;
        this.secondView = textView2;
    }

    @Override
    public final void onPick(String str, String str2) {
        TextView textView = this.firstView;
        TextView textView2 = this.secondView;
        textView.setText(str);
        textView2.setText(str2);
    }
}
