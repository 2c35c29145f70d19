/*
 * On tap, opens the city picker with the adapter's context and a TextPairCallback built on the two
 * text views captured at construction.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

public final class PairClickListener implements View.OnClickListener {
    public final SceneModeAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;

    public PairClickListener(SceneModeAdapter adapter, TextView tv1, TextView tv2) {
        this.adapter = adapter;
        this.titleView = tv1;
        this.subtitleView = tv2;
    }

    @Override
    public final void onClick(View view) {
        SceneModeAdapter adapter = this.adapter;
        TextView title = this.titleView;
        TextView subtitle = this.subtitleView;
        // The context is read from the adapter at click time, and a new callback is made for each
        // tap.
        Context context = adapter.context;
        
        TextPairCallback callback = new TextPairCallback(title, subtitle);
        AppUtils.showCityPicker(context, callback);
    }
}
