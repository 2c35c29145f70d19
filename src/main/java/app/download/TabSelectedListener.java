package app.download;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab选中监听
 */
public class TabSelectedListener implements TabLayout.d_2 {

    /**
     * Any tab selection reaches this and throws a NullPointerException, so callers must not
     * register it on a live tab layout.
     */
    @Override
    public void a(TabLayout.g_2 tab) {
        throw null;
    }

    @Override
    public final void c() {
    }

}
