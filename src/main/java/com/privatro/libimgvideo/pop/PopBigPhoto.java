/*
 * Shows one image full-size in a popup that closes on any tap. The path can arrive before or after
 * the views are bound. showPhoto stores it in mPath and loads it at once only if the image view
 * already exists. onViewCreated loads any stored non-empty path, so the image appears in either
 * order.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 本地图片大图预览弹窗
 */
public class PopBigPhoto extends BasePopupWindow implements View.OnClickListener {

    public final Context context;

    public ImageView mPhotoImg;

    public String mPath;

    public PopBigPhoto(FragmentActivity context) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        setOutSideDismiss(true);
        setOutSideTouchable(true);
    }

    /**
     * The path is stored first so that onViewCreated can still load it if the content view has not
     * been bound yet.
     */
    public final void showPhoto(String path){
        mPath = path;
        if (mPhotoImg != null){
            ImageLoader.loadImageOptional(context, mPhotoImg, path, true);
        }
        setOutSideDismiss(true);
        setOutSideTouchable(true);
    }


    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.local_photo_big_show);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }

    @Override
    public final void onViewCreated(View contentView) {
        mPhotoImg = contentView.findViewById(R.id.img_local);
        ConstraintLayout containerLayout = contentView.findViewById(R.id.container);
        // The backdrop and the image both route to onClick, so a tap anywhere dismisses the popup.
        containerLayout.setOnClickListener(this);
        mPhotoImg.setOnClickListener(this);
        if (!TextUtils.isEmpty(mPath)){
            ImageLoader.loadImageOptional(context, mPhotoImg, mPath, true);
        }
    }
}
