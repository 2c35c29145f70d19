/*
 * Receives a two-value pick from AppUtils and writes the first value into firstText and the second
 * into secondText. Both values are set exactly as given, with no formatting or checks.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

public final class TextPairBinder implements AppUtils.CityPickListener {
    public final TextView firstText;
    public final TextView secondText;

    public TextPairBinder(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void onPick(String firstValue, String secondValue) {
        TextView first = this.firstText;
        TextView second = this.secondText;
        first.setText(firstValue);
        second.setText(secondValue);
    }
}
