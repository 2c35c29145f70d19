package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs the adapter step chosen by actionId on the thread it is posted to (the main executor).
 */
public final class AdapterAction implements Runnable {
    public final int actionId;
    public final Object adapter;
    public final int position;

    public AdapterAction(int actionId, Object adapter, int position) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 1:
                // A row was added right after the given position.
                ((RecyclerView.Adapter) adapter).notifyItemInserted(position + 1);
                return;
            default:
        }
    }
}
