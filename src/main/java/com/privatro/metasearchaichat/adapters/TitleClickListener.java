package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

/**
 * Opens the city picker and writes the picked pair into the two text views.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final SceneModeAdapter adapter;
    public final TextView firstView;
    public final TextView secondView;

    public TitleClickListener(SceneModeAdapter sceneModeAdapter, TextView textView, TextView textView2) {
        this.adapter = sceneModeAdapter;
        this.firstView = textView;
        this.secondView = textView2;
    }

    @Override
    public final void onClick(View view) {
        SceneModeAdapter sceneModeAdapter = this.adapter;
        TextView textView = this.firstView;
        TextView textView2 = this.secondView;
        // The callback gets the views, not the adapter, so the result lands only in this row.
        AppUtils.showCityPicker(sceneModeAdapter.context, new TextPairCallback(textView, textView2));
    }
}
