/*
 * Restyles tab custom views as selection changes: white rounded background and dark text when
 * selected, no background and grey text when not.
 */
package app.imgvideo2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libimgvideo.R;

/**
 * Tab 选中状态切换时的样式处理。
 * 选中：白色圆角背景 + 深色文字；未选中：无背景 + 灰色文字。
 */
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final ImgVideoBFragment host;

    public TabStyleListener(ImgVideoBFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Each tab must have a custom view containing rl_tab_m and tv_tab_name. The casts and
        // calls below rely on both being present.
        View customView = tab.getCustomView();
        RelativeLayout tabBackground = (RelativeLayout) customView.findViewById(R.id.rl_tab_m);
        TextView tabName = (TextView) customView.findViewById(R.id.tv_tab_name);
        // Drawables and colours are resolved from the host's activity, so the host must be
        // attached when a tab changes.
        tabBackground.setBackground(host.fragmentActivity.getDrawable(R.drawable.shape_corner_white_solid_11dp));
        tabName.setTextColor(host.fragmentActivity.getColor(R.color.color_333333));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        RelativeLayout tabBackground = (RelativeLayout) customView.findViewById(R.id.rl_tab_m);
        TextView tabName = (TextView) customView.findViewById(R.id.tv_tab_name);
        // Clearing the background returns the tab to its plain unselected look.
        tabBackground.setBackground(null);
        tabName.setTextColor(host.fragmentActivity.getColor(R.color.color_888888));
    }

    /**
     * Reselecting keeps the selected style already applied, so nothing is done.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
