/*
 * Previews one image material and lets the user confirm it. Close dismisses. Select dismisses and
 * then passes the stored position to the listener, so the caller sets position and listener before
 * the tap. The views are public fields, and no content is put into them here.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择图片素材弹窗
 */
public class PopSelectImageMaterial extends BasePopupWindow implements View.OnClickListener {
    /**
     * Index reported back through onSelect; stays 0 until the caller sets it.
     */
    public int position;
    public ImageView closeButton;
    public TextView selectText;
    /**
     * Optional; when null, select still dismisses but reports nothing.
     */
    public ImageMaterialActions listener;
    public ImageView previewImage;
    public CardView dataCard;

    public PopSelectImageMaterial(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_select_image_material);
    }

    @Nullable
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.ENTER);
        return animatorBuilder.buildShow();
    }

    @Nullable
    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.EXIT);
        return animatorBuilder.buildDismiss();
    }

    @Override
    public final void onClick(@NonNull View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == selectText) {
            // Dismissal comes first, so the listener runs while the popup is already closing.
            dismiss();
            ImageMaterialActions actions = listener;
            if (actions == null) 
                return;
            ImageMaterialActions imageMaterialActions = actions;
            int selectedPosition = position;
            imageMaterialActions.onSelect(selectedPosition);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View pop) {
        dataCard = (CardView) pop.findViewById(R.id.card_data);
        previewImage = (ImageView) pop.findViewById(R.id.img_preview);
        closeButton = (ImageView) pop.findViewById(R.id.img_pop_close);
        selectText = (TextView) pop.findViewById(R.id.tv_select_current);
        closeButton.setOnClickListener(this);
        selectText.setOnClickListener(this);
    }

    /**
     * 选择图片素材后回调监听
     */
    public interface ImageMaterialActions {
        /** The shown material at position was chosen. */
        default void onSelect(int position) {
        }
    }
}
