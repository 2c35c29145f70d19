/*
 * Builds a custom view for each outer tab when TabLayoutMediator creates the tabs, taking the
 * tab's text from the title list by position.
 */
package app.imgvideo2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privatro.libimgvideo.R;

import java.util.ArrayList;
import java.util.List;

public final class OuterTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final ImgVideoBFragment fragment;
    public final List titles;

    public OuterTabConfigurator(ImgVideoBFragment fragment, ArrayList titleList) {
        this.fragment = fragment;
        this.titles = titleList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tab layout is passed as parent with attachToRoot false, so the view gets layout
        // params suited to the tab layout without being added to it; the tab takes it through
        // setCustomView.
        View customView = LayoutInflater.from(fragment.currentActivity).inflate(R.layout.layout_ai_img_video_tab_outer_item, (TabLayout) fragment.binding.tabView, false);
        TextView tabText = customView.findViewById(R.id.tv_tab_name);
        RelativeLayout tabIcon = customView.findViewById(R.id.rl_tab_m);
        // Position 0 starts styled as selected, with the rounded white background and dark text.
        // Other positions start with no background and grey text.
        if (position == 0) {
            tabIcon.setBackground(fragment.fragmentActivity.getDrawable(R.drawable.shape_corner_white_solid_11dp));
            tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_333333));
        } else {
            tabIcon.setBackground(null);
            tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_888888));
        }
        // position must be smaller than the title list's size, or get throws
        // IndexOutOfBoundsException.
        tabText.setText((CharSequence) titles.get(position));
        tab.setCustomView(customView);
    }
}
