/*
 * Shows one local image enlarged over a tinted background, closed by a close icon, an outside tap
 * or Back. The caller sets imagePath and then calls showPopupWindow, which sizes the image view's
 * width from the image's aspect ratio before the base class displays the window.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import preview.ImageLayoutTask;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

/**
 * 显示图片详情
 */
public class PopPictureDetails extends BasePopupWindow implements View.OnClickListener {
    public static final int defaultValue = 0;

    /**
     * Path of the local file to show; read only by showPopupWindow, so it must be set before each
     * call.
     */
    public String imagePath;
    public ImageView closeButton;
    public ImageView imageView;

    public PopPictureDetails(Activity activity) {
        super(activity);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        setBackgroundColor(activity.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_picture_detail);
    }

    @Override
    public final void onClick(@NonNull View v) {
        this.dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View v) {
        closeButton = (ImageView) v.findViewById(R.id.img_pop_close);
        ConstraintLayout mainLayout = (ConstraintLayout) v.findViewById(R.id.pop_container);
        imageView = (ImageView) v.findViewById(R.id.img_show);
        // Only the close icon gets this listener, so any tap that reaches onClick dismisses.
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        // An empty or null path skips both the resizing and the posted task, and the window still
        // opens.
        if (!TextUtils.isEmpty(imagePath)) {
            Context context = getContext();
            View targetView = imageView;
            String path = imagePath;
            // 按图片比例调整显示宽度
            if (new File(path).exists()) {
                // Width is changed only when the file exists; otherwise the view keeps its layout
                // width.
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                String ratio = AppUtils.getImageRatio(path);
                // Only "9:16" gets the narrower dp_250 width; every other ratio, including
                // unrecognised ones, falls through to dp_300, so a "16:9" photo and an unknown
                // ratio end up equally wide.
                if (ratio.equals("9:16")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_250);
                } else if (ratio.equals("4:3")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
                } else if (ratio.equals("3:4")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
                } else if (ratio.equals("16:9")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
                } else {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
                }
                targetView.setLayoutParams(layoutParams);
            }
            // Posted to the image view so it runs later on the UI thread rather than during this
            // call; it is queued even when the file does not exist.
            imageView.post(new ImageLayoutTask(this, 5));
        }
        super.showPopupWindow();
    }
}
