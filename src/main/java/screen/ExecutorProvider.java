/*
 * Keeps the views of a renewal page as final fields, exactly as a caller passes them to the
 * constructor, and returns the outermost ConstraintLayout from getRoot. It does no lookups of its
 * own and implements no interface, so getRoot is reached only through this type.
 */
package screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the renewal page that RenewalUnsubscribeFragment inflates, as it finds them.
 */
public final class ExecutorProvider {
    public final ConstraintLayout root;
    public final ConstraintLayout autoRenewalInfoLayout;
    public final ConstraintLayout clNormal;
    public final ConstraintLayout clVip;
    public final ImageView ivLoading;
    public final TextView tvAutoRenewalInfo1;
    public final TextView tvAutoRenewalInfo2;
    public final TextView tvAutoRenewalInfo3;
    public final TextView tvAutoRenewalInfo4;
    public final TextView tvCancelRenewal;
    public final TextView tvCwNormal;
    public final TextView tvState;
    public final TextView tvVipRule;

    /**
     * Arguments bind by position, and the nine TextViews of one type come one after another, so a
     * swapped pair still compiles but binds the wrong view; a null argument is kept as given.
     */
    public ExecutorProvider(ConstraintLayout root, ConstraintLayout autoRenewalInfoLayout, ConstraintLayout clNormal, ConstraintLayout clVip, ImageView ivLoading, TextView tvAutoRenewalInfo1, TextView tvAutoRenewalInfo2, TextView tvAutoRenewalInfo3, TextView tvAutoRenewalInfo4, TextView tvCancelRenewal, TextView tvCwNormal, TextView tvState, TextView tvVipRule) {
        this.root = root;
        this.autoRenewalInfoLayout = autoRenewalInfoLayout;
        this.clNormal = clNormal;
        this.clVip = clVip;
        this.ivLoading = ivLoading;
        this.tvAutoRenewalInfo1 = tvAutoRenewalInfo1;
        this.tvAutoRenewalInfo2 = tvAutoRenewalInfo2;
        this.tvAutoRenewalInfo3 = tvAutoRenewalInfo3;
        this.tvAutoRenewalInfo4 = tvAutoRenewalInfo4;
        this.tvCancelRenewal = tvCancelRenewal;
        this.tvCwNormal = tvCwNormal;
        this.tvState = tvState;
        this.tvVipRule = tvVipRule;
    }

    /**
     * Returns the layout passed first to the constructor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

