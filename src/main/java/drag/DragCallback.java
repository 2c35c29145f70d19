/*
 * Lets the trailer grid reorder its items by dragging in any of four directions, while the add
 * tile neither moves nor takes another item's place. Swiping is off, and each accepted move swaps
 * two entries in the adapter's data and tells the adapter.
 */
package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.metasearchaichat.adapters.TrailerAdapter;

import java.util.Collections;

/**
 * Drag to reorder the trailer's materials in their grid; the add tile stays where it is.
 */
public final class DragCallback extends ItemTouchHelper.Callback {
    public final TrailerAdapter adapter;

    public DragCallback(TrailerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A position below zero means the holder is no longer bound to an item, so dragging is
        // refused, as it is for the add tile.
        if (position < 0 || ((MelteFenSelectEntity) adapter.data.get(position)).getIsAddType()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Dropping onto the add tile is refused, so it keeps its place. For example, with the add
        // tile at index 4, a move from 2 to 4 returns false.
        if (from < 0 || to < 0 || ((MelteFenSelectEntity) adapter.data.get(to)).getIsAddType()) {
            return false;
        }
        // Swapping the data and notifying the move together keep the list and what is shown in
        // step.
        Collections.swap(adapter.data, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
