/*
 * Keeps only a pay type container's root layout as a public field. One constructor serves a layout
 * with an icon, the other a layout with two check boxes and two linear layouts, and both discard
 * every view except the root.
 */
package zaltarel;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class AiBoxPayTypeContainerBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootLayout;

    public AiBoxPayTypeContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView) {
        this.rootLayout = rootView;
    }

    public AiBoxPayTypeContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox alipayCb,
            @NonNull CheckBox wechat,
            @NonNull LinearLayout alipayPayTypeLayout,
            @NonNull LinearLayout aliplayPayTypeLayout) {
        this.rootLayout = rootView;
    }

}
