package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.privatro.baselib.R;

/**
 * Spacing of a two-column grid of cards: even positions sit on the left (16dp outside, 6dp
 * inside), odd ones mirror that, with 12dp under each row.
 */
public final class j_2 extends RecyclerView.ItemDecoration {
    public final Context context;

    public j_2(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int outside = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int inside = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        if (position % 2 == 0) {
            outRect.left = outside;
            outRect.right = inside;
        } else {
            outRect.left = inside;
            outRect.right = outside;
        }
        outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
    }
}
