/*
 * RecyclerView decoration for the picture style select widget that indents the first item by the
 * dp_16 dimension and leaves every other item with the default offsets.
 */
package app.debug;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

public final class PicStyleSpacingDecoration extends RecyclerView.ItemDecoration {
    public final AiBoxPicStyleSelectWidget widget;
    public PicStyleSpacingDecoration(AiBoxPicStyleSelectWidget widget) {
        this.widget = widget;
    }
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so such a
        // view gets no left inset.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = widget.context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
    }
}
