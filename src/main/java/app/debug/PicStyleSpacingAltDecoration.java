/*
 * Item decoration for the picture style selector's list that adds a leading left inset to the
 * first item only.
 */
package app.debug;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

public final class PicStyleSpacingAltDecoration extends RecyclerView.ItemDecoration {
    public final AiBoxPicStyleSelectWidget widget;
    public PicStyleSpacingAltDecoration(AiBoxPicStyleSelectWidget widget) {
        this.widget = widget;
    }
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = widget.context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
    }
}
