package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;

/**
 * Handles a click by opening the city picker with the SceneModeAdapter's context. Through
 * TextPairCallback, the picked province and city fill the two text views.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final SceneModeAdapter adapter;
    public final TextView firstView;
    public final TextView secondView;

    public TitleClickListener(SceneModeAdapter adapter, TextView firstView, TextView secondView) {
        this.adapter = adapter;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showCityPicker(this.adapter.context, new TextPairCallback(this.firstView, this.secondView));
    }
}
