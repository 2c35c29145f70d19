/*
 * Handles TabLayout selection events; unselect does nothing, and reselect is final and also does
 * nothing, so subclasses cannot change it.
 */
package app.download;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab选中监听
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        throw null;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

}
