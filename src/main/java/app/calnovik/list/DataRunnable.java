package app.calnovik.list;

import java.util.List;

/**
 * Hands a loaded list of works to the adapter on the UI thread; kind 1 replaces the shown rows.
 */
public final class DataRunnable implements Runnable {
    public final RalriTraWorksAdapter adapter;
    public final List list;
    public final int kind;

    public DataRunnable(RalriTraWorksAdapter adapter, List list, int kind) {
        this.adapter = adapter;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                adapter.setItems(list);
                break;
            default:
                break;
        }
    }
}
