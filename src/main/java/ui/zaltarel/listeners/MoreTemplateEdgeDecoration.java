/*
 * Adds horizontal spacing between items of a list on the more-template screen, reading each size
 * from a dimension resource through the activity.
 */
package ui.zaltarel.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

/**
 * 列表间距装饰
 */
public final class MoreTemplateEdgeDecoration extends RecyclerView.ItemDecoration {
    public final AiZaltaRelMoreTemplateActivity activity;

    public MoreTemplateEdgeDecoration(AiZaltaRelMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        // 第一项左侧16dp，每项右侧12dp
        if (position == 0) {
            outRect.left = activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
        outRect.right = activity.getResources().getDimensionPixelOffset(R.dimen.dp_12);
    }
}
