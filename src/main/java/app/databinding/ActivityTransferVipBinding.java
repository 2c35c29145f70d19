/*
 * Holds the root and seven child views of the transfer-VIP screen. All of them are passed in once
 * through the constructor and never change afterwards. getRoot hands back the root layout, so the
 * screen can set it as its content.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_transfer_vip that TransferVipActivity uses.
 */
public final class ActivityTransferVipBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etOrderNumber;
    public final ImageView backBtn;
    public final ImageView trumpetImage;
    public final TextView confirmText;
    public final TextView sureBind;
    public final TextView teachFindOrder;
    public final View headerView;

    /**
     * Only stores the references; it does no lookup and no null check, so a null argument stays
     * null in its field.
     */
    public ActivityTransferVipBinding(ConstraintLayout rootView, EditText etOrderNumber, ImageView backBtn,
                                      ImageView trumpetImage, TextView confirmText, TextView sureBind,
                                      TextView teachFindOrder, View headerView) {
        this.rootView = rootView;
        this.etOrderNumber = etOrderNumber;
        this.backBtn = backBtn;
        this.trumpetImage = trumpetImage;
        this.confirmText = confirmText;
        this.sureBind = sureBind;
        this.teachFindOrder = teachFindOrder;
        this.headerView = headerView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
