/*
 * Runnable that appends a batch of items to the person-select widget's sequel adapter and notifies
 * only the inserted range, so existing rows are not rebound.
 */
package app.debug;

import com.privatro.metasearchaichat.adapters.VideoSequelAdapter;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.List;

public final class AppendPersonsTaskA implements Runnable {
    public final AiBoxPersonSelectWidget widget;
    public final List items;

    public AppendPersonsTaskA(AiBoxPersonSelectWidget aiBoxPersonSelectWidge, List list) {
        this.widget = aiBoxPersonSelectWidge;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoSequelAdapter adapter = this.widget.sequelAdapter;
        List items = this.items;
        List current = adapter.data;
        // The old size is read before addAll because it is the first inserted position; 10
        // existing items plus 5 new ones notifies positions 10 to 14.
        int size = current.size();
        current.addAll(items);
        adapter.notifyItemRangeInserted(size, items.size());
    }
  }
