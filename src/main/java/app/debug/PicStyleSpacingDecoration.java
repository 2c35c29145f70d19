package app.debug;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

/**
 * Item decoration that adds left padding only to the first item of the picture style list.
 */
public final class PicStyleSpacingDecoration extends RecyclerView.m_2 {
    public final AiBoxPicStyleSelectWidget widget;
    public PicStyleSpacingDecoration(AiBoxPicStyleSelectWidget widget) {
        this.widget = widget;
    }
    @Override
    public final void f(Rect outRect, View view, RecyclerView parent, RecyclerView.x_2 state) {
        super.f(outRect, view, parent, state);
        parent.getClass();
        // Uses the adapter position of the view; only position 0 gets an offset, so other items
        // keep the inset set by super.
        int position = RecyclerView.H(view);
        if (position == 0) {
            outRect.left = widget.context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
    }
}
