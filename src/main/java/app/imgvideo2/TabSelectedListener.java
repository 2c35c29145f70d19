package app.imgvideo2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libimgvideo.R;

/**
 * Switches the inner tab look between selected and unselected; the tab must already hold the
 * custom view with both child ids.
 */
public final class TabSelectedListener implements TabLayout.d_2 {

    public final PelleTorOuterFragment fragment;

    public TabSelectedListener(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        View tabView = tab.e;
        View tabLine = tabView.findViewById(R.id.v_line);
        TextView tabText = tabView.findViewById(R.id.tv_tab_name);
        tabLine.setVisibility(View.VISIBLE);
        tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_333333));
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        View tabView = tab.e;
        View tabLine = tabView.findViewById(R.id.v_line);
        TextView tabText = tabView.findViewById(R.id.tv_tab_name);
        tabLine.setVisibility(View.INVISIBLE);
        tabText.setTextColor(fragment.fragmentActivity.getColor(R.color.color_gray_999999));
    }

    /**
     * Reselecting a tab leaves its look as it is.
     */
    @Override
    public final void c() {
    }
}
