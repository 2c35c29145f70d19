package app.debug;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

/**
 * Second decoration identical to PicStyleSpacingDecoration: the first item gets a 16dp-resource
 * left inset.
 */
public final class PicStyleSpacingAltDecoration extends RecyclerView.m_2 {
    public final AiBoxPicStyleSelectWidget widget;
    public PicStyleSpacingAltDecoration(AiBoxPicStyleSelectWidget widget) {
        this.widget = widget;
    }
    @Override
    public final void f(Rect outRect, View view, RecyclerView parent, RecyclerView.x_2 state) {
        super.f(outRect, view, parent, state);
        parent.getClass();
        int position = RecyclerView.H(view);
        if (position == 0) {
            // Only the left edge is set; top, right and bottom stay whatever super.f left in
            // outRect.
            outRect.left = widget.context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
    }
}
