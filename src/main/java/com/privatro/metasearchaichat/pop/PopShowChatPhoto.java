/*
 * Shows a chat image full screen. The constructor makes the current activity's status bar
 * translucent with a transparent color, and the URL from setPhotoUrl is loaded into photoView
 * either at once or when the views are bound. A tap on the root, photo or secondary view dismisses
 * the popup and sets the status bar to color_1C1C1C with true.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 *   展示聊天中的大图
 */

public class PopShowChatPhoto extends BasePopupWindow implements View.OnClickListener {
    public ImageView photoView;
    /**
     * The activity given to the constructor, used as the context for image loading.
     */
    public final Context context;
    public String photoUrl;
    public ConstraintLayout rootLayout;
    public ImageView secondaryView;

    public PopShowChatPhoto(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        StatusBarHelper.setTranslucentStatusBar(AppInitializer.getCurrentActivity(),
                AppInitializer.getCurrentActivity().getColor(R.color.color_00000000), false);
        context = activity;
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    /**
     * If the views are not bound yet, the URL is only stored and onViewCreated(view) loads it later, skipping
     * an empty URL.
     */
    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        // When the views are bound, the URL is loaded as given, without the empty check that
        // onViewCreated applies.
        if (photoView != null) {
            ImageLoader.loadImageOptional(context, photoView, photoUrl, true);
        }
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_show_chat_photo);
    }


    @Override
    public final void onClick(View v) {
        dismiss();
        StatusBarHelper.setTranslucentStatusBar(AppInitializer.getCurrentActivity(),
                AppInitializer.getCurrentActivity().getColor(R.color.color_1C1C1C), true);
    }

    @Override
    public final void onViewCreated(View view) {
        photoView = view.findViewById(R.id.photo_view);
        rootLayout = view.findViewById(R.id.root_layout);
        secondaryView = view.findViewById(R.id.secondary_view);
        rootLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);
        secondaryView.setOnClickListener(this);
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadImageOptional(context, photoView, photoUrl, true);
        }
    }

}
