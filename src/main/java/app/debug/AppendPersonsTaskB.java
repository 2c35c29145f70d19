/*
 * Runnable that adds the given items to the end of the sequel adapter's data list and reports just
 * that block as inserted.
 */
package app.debug;

import com.privatro.metasearchaichat.adapters.VideoSequelAdapter;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.List;

public final class AppendPersonsTaskB implements Runnable {
    public final AiBoxPersonSelectWidget widget;
    public final List items;

    public AppendPersonsTaskB(AiBoxPersonSelectWidget aiBoxPersonSelectWidge, List list) {
        this.widget = aiBoxPersonSelectWidge;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoSequelAdapter adapter = this.widget.sequelAdapter;
        List items = this.items;
        List current = adapter.data;
        // Size must be captured before addAll: with 4 rows and 3 new items the insert starts at 4
        // with count 3, while reading it afterwards would give 7.
        int size = current.size();
        current.addAll(items);
        adapter.notifyItemRangeInserted(size, items.size());
    }
  }
