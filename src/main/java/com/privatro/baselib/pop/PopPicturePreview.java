/*
 * Shows an image in a popup that slides in and out with enter and exit animators and closes when
 * the image is tapped. previewImage is public and this class never puts content into it, so the
 * image is supplied from outside.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPicturePreview extends BasePopupWindow implements View.OnClickListener {
    public ImageView previewImage;

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_picture_preview);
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

    protected PopPicturePreview() {
        // Passes a null Context to the base class; being protected, this constructor is reachable
        // only from subclasses and this package.
        super((android.content.Context) null);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onClick(@NonNull View v) {
        // The image is the only view given this listener, so the check only matters for other
        // callers of onClick.
        if (v == previewImage)
            this.dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        previewImage = (ImageView) contentView.findViewById(R.id.img_preview);
        previewImage.setOnClickListener(this);
    }
}
