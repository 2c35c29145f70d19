/*
 * A city picker callback that writes the picked province into the first text view and the city
 * into the second. TitleClickListener creates one for each click.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

public final class TextPairCallback implements AppUtils.CityPickListener {
    public final TextView firstView;
    public final TextView secondView;

    public TextPairCallback(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onPick(String province, String city) {
        this.firstView.setText(province);
        this.secondView.setText(city);
    }
}
