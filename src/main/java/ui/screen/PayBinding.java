/*
 * Binds a payment layout but keeps only the root ConstraintLayout and the CheckBox; the pay-type
 * container, list, rolling text and three texts passed with them are reached through the root.
 */
package ui.screen;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.widgets.AiBoxPayTypeContainerV2;
import com.yy.mobile.rollingtextview.RollingTextView;

import androidx.viewbinding.ViewBinding;

/**
 * 支付
 */
public final class PayBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The second argument is the pay-type container, so the CheckBox comes third.
     */
    public final CheckBox checkBox;

    public PayBinding(ConstraintLayout v, AiBoxPayTypeContainerV2 payTypeContainer, CheckBox checkBox, RecyclerView recyclerView, RollingTextView rollingTextView, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = v;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
