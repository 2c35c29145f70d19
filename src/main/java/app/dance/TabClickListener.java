/*
 * Makes the tapped tab the selected one and redraws the tab list. If the listener is an
 * AiZaltaRelMoreTemplateActivity with a config loaded, it releases the playing videos, fills the
 * template list with that tab's styles, and posts a PressRunnable with type 8 to run after 500 ms.
 */
package app.dance;

import android.view.View;

import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

import app.jobs.PressRunnable;

public final class TabClickListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final int position;

    public TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int _pos = position;
        adapter.selectedIndex = _pos;
        // A full redraw is needed because both the old and the new tab change color.
        adapter.notifyDataSetChangedOnMain();

        TabAdapter.TabListener _listener = adapter.listener;
        if (_listener == null) {
            return;
        }
        AiZaltaRelMoreTemplateActivity more = (AiZaltaRelMoreTemplateActivity) _listener;
        // Without config data only the highlight changes; the template list is left as it was.
        if (more.configEntity==null){
            return;
        }
        // Videos are released before the template items are replaced, so no old video keeps
        // playing.
        more.releaseVideos();
        // The tab position indexes getResult() directly, so the tabs must be in the same order as
        // that list, and a position past its end throws.
        more.templateAdapter.setItems(more.configEntity.getResult().get(_pos).getStyleVOList());

        more.binding.getRoot().postDelayed(new PressRunnable(more,8),500);
    }
}
