/*
 * Shows one picture in a zoomable image view, loaded from the "pic_path" fragment argument.
 * createView builds the binding that initData later reads, so createView must run first.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.ZoomImageView;

import app.adapter.BaseBindFragment;
import ui.screen.ZoomImageBinding;
import views.ViewFinder;

public class PicturePreviewFragment2 extends BaseBindFragment<BasePresenter> {
    public ZoomImageView imageView;
    public ZoomImageBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_picture_preview, container, false);
        // The zoom view is required; without it the method throws a NullPointerException naming
        // the missing id's resource, instead of failing later in initData.
        ZoomImageView zoomImageView = (ZoomImageView) ViewFinder.findChildViewById(R.id.zoom_image_view, view);
        if (zoomImageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.zoom_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root view must be a ConstraintLayout for this cast and for the binding.
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new ZoomImageBinding(layout, zoomImageView);
        return layout;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // Arguments must be set; a missing "pic_path" gives an empty url, which is passed on to
        // the loader and tap listener as it is.
        String url = getArguments().getString("pic_path", "");
        imageView = binding.zoomImageView;
        // The image loads with no placeholder; the same url and the value 1001 go to the tap
        // listener.
        ImageLoader.loadUrlNoPlaceholder(fragmentActivity, url, imageView);
        imageView.setOnTapListener(new PictureTapListener(url, 1001));
    }

    @Override
    public final void releaseResources() {
    }
}
