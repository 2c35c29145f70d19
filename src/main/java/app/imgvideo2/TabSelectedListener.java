/*
 * Restyles PelleTorOuterFragment's tabs when the selection changes: the selected tab shows its
 * underline and dark text, and the unselected one hides the underline and turns grey. These match
 * the starting styles set by SecondTabConfigurator.
 */
package app.imgvideo2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libimgvideo.R;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final PelleTorOuterFragment fragment;

    public TabSelectedListener(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Relies on the tab carrying the custom view from SecondTabConfigurator, whose view IDs
        // are looked up here.
        View tabView = tab.getCustomView();
        View tabLine = tabView.findViewById(R.id.v_line);
        TextView tabText = tabView.findViewById(R.id.tv_tab_name);
        tabLine.setVisibility(View.VISIBLE);
        tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_333333));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        View tabLine = tabView.findViewById(R.id.v_line);
        TextView tabText = tabView.findViewById(R.id.tv_tab_name);
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        tabLine.setVisibility(View.INVISIBLE);
        tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_gray_999999));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
