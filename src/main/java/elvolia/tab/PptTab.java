/*
 * Defines the three presentation home tabs with their display text and whether each one starts
 * selected; only PPT_THEME starts selected.
 */
package elvolia.tab;

import com.lorvozo.libaippt.R;

import java.util.Arrays;
import java.util.List;

import app.app.AppInitializer;

public enum PptTab {
    /**
     * ppt选项卡
     */
    PPT_THEME(AppInitializer.application.getString(R.string.ppt_home_tab1), true),
    PPT_LONG_TEXT(AppInitializer.application.getString(R.string.ppt_home_tab2), false),
    PPT_OUTLINE(AppInitializer.application.getString(R.string.ppt_home_tab3), false);

    public String tabName;
    public Boolean selectState;

    PptTab(String tabName, Boolean selectState) {
        this.tabName = tabName;
        this.selectState = selectState;
    }

    /**
     * Built once from values() in declaration order; the list has a fixed size and holds the
     * mutable constants themselves.
     */
    public static final List<PptTab> powerPointTabList = Arrays.asList(PptTab.values());
}
