/*
 * Reacts to tab changes on the make screen. A selected tab is highlighted, and its label text
 * decides whether the same-style list is filtered or the upload panel replaces the list. An
 * unselected tab goes back to a transparent, grey look. The listener keeps the activity and reads
 * and writes its public fields and binding directly, so it must be built with the activity that
 * owns the tabs.
 */
package com.privatro.libaipicsing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;

import app.download.TabSelectedListener;

public final class CalnoVikTabListener extends TabSelectedListener {
    public final CalnoVikMakeActivity activity;

    public CalnoVikTabListener(CalnoVikMakeActivity calnoVikMakeActivity) {
        this.activity = calnoVikMakeActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CalnoVikMakeActivity calnoVikMakeActivity = this.activity;
        // Everything below runs only when checkNetworkAndNotify() returns false; otherwise the
        // selected tab keeps its old look and no list or panel changes.
        if (!AppUtils.checkNetworkAndNotify()) {
            View customView = tab.getCustomView();
            // Tabs without a custom view are skipped, because the name and highlight live on
            // tv_tab_name inside that view.
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(R.id.tv_tab_name);
                textView.setBackgroundTintList(ColorStateList.valueOf(calnoVikMakeActivity.getColor(R.color.color_DAE1FF)));
                textView.setTextColor(calnoVikMakeActivity.getColor(com.privatro.baselib.R.color.color_4060FF));
                String label = textView.getText().toString();
                // The label checks run in order, so a label matching the first text calls
                // filterSameList(1) even if it also matches the upload text; a label matching
                // neither calls filterSameList(-1).
                if (label.contains("照片")) {
                    calnoVikMakeActivity.filterSameList(1);
                } else if (label.contains("上传")) {
                    // Upload tab: show the upload panel and stop the header from scrolling away
                    calnoVikMakeActivity.fromHistory = true;
                    calnoVikMakeActivity.binding.nestedScrollView.setVisibility(View.GONE);
                    calnoVikMakeActivity.binding.containerUploadModule.setVisibility(View.VISIBLE);
                    calnoVikMakeActivity.binding.appBarLayout.setExpanded(false, true);
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) calnoVikMakeActivity.binding.collapseLayout.getLayoutParams();
                    // No scroll flags pin the collapsing header. It is set after collapsing so
                    // the header stays hidden while the upload panel is shown.
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                    calnoVikMakeActivity.binding.collapseLayout.setLayoutParams(layoutParams);
                    // With no self mode stored, the upload module is reset and its points set to 0
                    // before updatePoints reads them back through getModePoints.
                    if (UserManage.getRalriTraSelfMode() == null) {
                        calnoVikMakeActivity.binding.modeUpload.initUi();
                        calnoVikMakeActivity.binding.modeUpload.setModePoints(0);
                    }
                    calnoVikMakeActivity.updatePoints(calnoVikMakeActivity.binding.modeUpload.getModePoints());
                } else {
                    calnoVikMakeActivity.filterSameList(-1);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // No network check applies on unselect, so the tab always gets the transparent tint and
        // grey text, undoing the colours set in onTabSelected.
        Context context = this.activity;
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(R.id.tv_tab_name);
            textView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(com.privatro.baselib.R.color.color_trans_0)));
            textView.setTextColor(context.getColor(com.privatro.baselib.R.color.color_888888));
        }
    }
}
