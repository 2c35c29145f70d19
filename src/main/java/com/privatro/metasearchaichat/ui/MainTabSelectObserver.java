/*
 * Observer that selects the AI drawing tab in the main activity's tab layout whenever the observed
 * value changes, whatever that value is.
 */
package com.privatro.metasearchaichat.ui;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import app.aitool.model.AiFeatureTab;

public final class MainTabSelectObserver implements Observer {
    public final MainActivity mainActivity;

    public MainTabSelectObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // 切换到“AI绘图”Tab，参数未使用
    @Override
    public final void onChanged(Object arg) {
        String value = (String) arg;
        AiMainPageTabLayout layout = this.mainActivity.tabLayout;
        // If the tab layout has not been set, the change is ignored.
        if (layout != null) {
            layout.selectTabById(AiFeatureTab.AI_DRAWING.id);
        }
    }
}
