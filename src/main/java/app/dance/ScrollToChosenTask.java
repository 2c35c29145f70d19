/*
 * Scrolls a group row's horizontal list to its chosen style, and runs after a delay set in the
 * group adapter's convert. It acts only while the shared scrollPending flag is set and only for
 * the row at the currently selected group. It then clears the flag, so later rebinds do not scroll
 * again.
 */
package app.dance;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;

import com.privatro.libpicdance.entities.DanceStyleConfigEntity;

public final class ScrollToChosenTask implements Runnable {

    public final StyleGroupAdapter owner;
    public final int position;
    public final StyleGroupAdapter.StyleGroupViewHolder holder;

    public ScrollToChosenTask(StyleGroupAdapter owner, int position, StyleGroupAdapter.StyleGroupViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        StyleGroupAdapter adapter = owner;
        int position = this.position;
        StyleGroupAdapter.StyleGroupViewHolder holder = this.holder;
        if (StyleGroupAdapter.scrollPending && position == adapter.selectedGroup) {
            RecyclerView videoList = holder.videoList;
            BaseAdapter danceAdapter = holder.danceAdapter;
            int selectedIndex = 0;
            // Finds the first entry with choseState true. If no entry is chosen, index 0 is used
            // and the list scrolls to its start.
            for (int i = 0; i < danceAdapter.data.size(); i++) {
                DanceStyleConfigEntity item = (DanceStyleConfigEntity) danceAdapter.data.get(i);
                if (item.choseState) {
                    selectedIndex = i;
                    break;
                }
            }
            videoList.scrollToPosition(selectedIndex);
            // Cleared only after a scroll, so binds of other rows leave the request pending.
            StyleGroupAdapter.scrollPending = Boolean.FALSE;
        }
    }
}
