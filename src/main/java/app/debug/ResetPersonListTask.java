/*
 * Runnable that empties the person-select adapter by giving it a new empty list and then asking
 * for a full refresh.
 */
package app.debug;

import app.adapter.BaseAdapter;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.ArrayList;

public final class ResetPersonListTask implements Runnable {
    public final AiBoxPersonSelectWidget widget;

    public ResetPersonListTask(AiBoxPersonSelectWidget aiBoxPersonSelectWidge) {
        this.widget = aiBoxPersonSelectWidge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseAdapter adapter = this.widget.personSelectAdapter;
        // A fresh list replaces the old one rather than clearing it, so any other holder of the
        // old list keeps its contents.
        ArrayList list = new ArrayList<>();
        adapter.data = list;
        this.widget.personSelectAdapter.notifyDataSetChangedOnMain();
    }
  }
