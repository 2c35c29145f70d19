/*
 * Runnable that swaps the person-select adapter's data for the given list and then calls the
 * adapter's full refresh.
 */
package app.debug;

import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.ArrayList;
import java.util.List;

public final class SetPersonListTask implements Runnable {
    public final AiBoxPersonSelectWidget widget;
    public final List items;

    public SetPersonListTask(AiBoxPersonSelectWidget aiBoxPersonSelectWidge, ArrayList list) {
        this.widget = aiBoxPersonSelectWidge;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The list itself is installed, not copied, so later changes to it show up in the
        // adapter's data.
        this.widget.personSelectAdapter.data = this.items;
        this.widget.personSelectAdapter.notifyDataSetChangedOnMain();
    }
  }
