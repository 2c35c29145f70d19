/*
 * Gives the item at adapter position 1 equal left and right insets of spacing pixels, leaving
 * every other item with the offsets set by the superclass call.
 */
package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    /**
     * The only constructor sets this to 101, the value getItemOffsets requires.
     */
    public final int layoutType;

    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
        this.layoutType = 101;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // The default implementation zeroes outRect, so items that do not match get no offset.
        super.getItemOffsets(outRect, view, parent, state);

        if (layoutType != 101) {
            return;
        }

        // Only the item at position 1 gets horizontal spacing
        if (parent.getChildAdapterPosition(view) == 1) {
            // Views with no adapter position report -1 and never match.
            outRect.left = outRect.right = spacing;
        }
    }
}
