/*
 * Sets item insets by whether the adapter position is even or odd, and adds the same 12dp bottom
 * gap under every item.
 */
package ui.zaltarel.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

/**
 * 网格间距装饰，按奇偶位置设置左右间距
 */
public final class MoreTemplateGridDecoration extends RecyclerView.ItemDecoration{
    public final AiZaltaRelMoreTemplateActivity activity;

    public MoreTemplateGridDecoration(AiZaltaRelMoreTemplateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // With two items per row, position 4 gets 16dp left and 6dp right and position 5 gets 6dp
        // left and 16dp right, giving 16dp outer edges and a 12dp gap between them.
        if (position % 2 == 0) {
            outRect.left = activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            outRect.right = activity.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        } else {
            outRect.left = activity.getResources().getDimensionPixelOffset(R.dimen.dp_6);
            outRect.right = activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
        // 列表底部间距
        outRect.bottom = activity.getResources().getDimensionPixelOffset(R.dimen.dp_12);
    }
}
