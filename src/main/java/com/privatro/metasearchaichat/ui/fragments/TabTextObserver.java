/*
 * On each contextId change, pushes an empty string to buttonResult when the tools tab shows its
 * selected color, and to reportResult otherwise; the selected tab is identified only by its text
 * color.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.R;

//根据当前选中的tab通知对应的数据刷新
public final class TabTextObserver implements Observer {
    
    public final ModeTabFragment host;

    public TabTextObserver(final ModeTabFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(final Object p0) {
        String result= (String) p0;
        if(host.binding.tabAi.getCurrentTextColor()==host.fragmentActivity.getColor(R.color.color_333333)){
            host.viewModel.buttonResult.setValue("");
        }else {
            host.viewModel.reportResult.setValue("");
        }
    }
}
