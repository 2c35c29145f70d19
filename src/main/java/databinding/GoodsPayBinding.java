/*
 * Holds a root, a pay type container, a goods list and one text view as public final fields, and
 * serves the root to code that works through the ViewBinding interface.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.widgets.AiBoxPayTypeContainerV2;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the goods pay widget; the remind text is kept as contentView.
 */
public final class GoodsPayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AiBoxPayTypeContainerV2 payTypeContainer;
    public final RecyclerView goodsList;
    public final TextView contentView;

    public GoodsPayBinding(ConstraintLayout root, AiBoxPayTypeContainerV2 payTypeContainer, RecyclerView goodsList,
                           TextView contentView, int variant) {
        this.root = root;
        this.payTypeContainer = payTypeContainer;
        this.goodsList = goodsList;
        this.contentView = contentView;
    }

    /**
     * Java lets an override narrow its return type, so this returns ConstraintLayout and not
     * ViewBinding's View, and callers holding a GoodsPayBinding get the layout type without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
