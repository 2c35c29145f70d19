/*
 * Creates the custom view for each tab of PelleTorOuterFragment's leftGroup tab layout, setting
 * its title, underline and text color by position.
 */
package app.imgvideo2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privatro.libimgvideo.R;

import java.util.ArrayList;
import java.util.List;

public final class SecondTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final PelleTorOuterFragment fragment;
    public final List titles;

    public SecondTabConfigurator(PelleTorOuterFragment fragment, ArrayList titleList) {
        this.fragment = fragment;
        this.titles = titleList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        View customView = LayoutInflater.from(fragment.currentActivity).inflate(R.layout.layout_ai_img_video_second_tab_item, (TabLayout) fragment.binding.leftGroup, false);
        TextView tabText = customView.findViewById(R.id.tv_tab_name);
        View tabLine = customView.findViewById(R.id.v_line);
        // Position 0 starts with its underline visible and dark text; the others start with the
        // underline invisible and grey text. TabSelectedListener applies these same two styles
        // later, so the two must change together.
        if (position == 0) {
            tabLine.setVisibility(View.VISIBLE);
            tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_333333));
        } else {
            tabLine.setVisibility(View.INVISIBLE);
            tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_gray_999999));
        }
        // Titles are read by position, so the list needs an entry for every tab the mediator
        // creates.
        tabText.setText((CharSequence) titles.get(position));
        tab.setCustomView(customView);
    }
}
