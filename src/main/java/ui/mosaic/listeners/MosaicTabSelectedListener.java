/*
 * Forwards tab selection changes to PopMosaicDetail.updateTabStyle. It passes true for the newly
 * selected tab and false for the tab that lost selection, so each switch restyles both tabs.
 */
package ui.mosaic.listeners;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libaipicmosaic.pop.PopMosaicDetail;

import app.download.TabSelectedListener;

public final class MosaicTabSelectedListener extends TabSelectedListener {
    public final PopMosaicDetail detail;

    public MosaicTabSelectedListener(PopMosaicDetail popMosaicDetail) {
        this.detail = popMosaicDetail;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        PopMosaicDetail.updateTabStyle(this.detail, tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        PopMosaicDetail.updateTabStyle(this.detail, tab, false);
    }
}
