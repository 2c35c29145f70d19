/*
 * Holds the views of one inflated layout so the screen reaches them by field instead of by
 * lookups; every reference is set once in the constructor and never changes afterwards.
 */
package layoutbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the layout that ElvoLiaShowActivity inflates, as it finds them.
 */
public final class AiPptShowBinding {
    /**
     * Top view of the layout; getRoot returns this same object.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout cFinishPage;
    public final ConstraintLayout cLoading;
    public final ConstraintLayout cNextLast;
    public final ConstraintLayout cWbvMoveEv;
    public final ImageView imgClosePage;
    public final ImageView imgLoading;
    public final ImageView imgTipClose;
    public final WebView pptWebview;
    public final RelativeLayout rlWebTopLayout;
    public final TextView tvLTip;
    public final TextView tvLast;
    public final TextView tvNext;
    public final TextView tvPowerPointName;
    public final TextView tvTip;
    public final ConstraintLayout vTipBg;

    /**
     * Arguments are positional in field order: six are ConstraintLayout, three ImageView and five
     * TextView, so swapping two of the same type still compiles but binds the wrong view.
     */
    public AiPptShowBinding(ConstraintLayout root, ConstraintLayout cFinishPage, ConstraintLayout cLoading, ConstraintLayout cNextLast, ConstraintLayout cWbvMoveEv, ImageView imgClosePage, ImageView imgLoading, ImageView imgTipClose, WebView pptWebview, RelativeLayout rlWebTopLayout, TextView tvLTip, TextView tvLast, TextView tvNext, TextView tvPowerPointName, TextView tvTip, ConstraintLayout vTipBg) {
        this.root = root;
        this.cFinishPage = cFinishPage;
        this.cLoading = cLoading;
        this.cNextLast = cNextLast;
        this.cWbvMoveEv = cWbvMoveEv;
        this.imgClosePage = imgClosePage;
        this.imgLoading = imgLoading;
        this.imgTipClose = imgTipClose;
        this.pptWebview = pptWebview;
        this.rlWebTopLayout = rlWebTopLayout;
        this.tvLTip = tvLTip;
        this.tvLast = tvLast;
        this.tvNext = tvNext;
        this.tvPowerPointName = tvPowerPointName;
        this.tvTip = tvTip;
        this.vTipBg = vTipBg;
    }

    /**
     * Performs no lookup and returns the stored root field, so it is never a different object from
     * root.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

