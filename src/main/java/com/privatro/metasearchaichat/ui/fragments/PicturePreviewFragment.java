/*
 * Shows one stored AI picture in a zoomable view. The picture id comes from the arguments, the
 * stored entity supplies the file path, and the image loader draws that file into the view. A tap
 * posts an event through PictureTapListener carrying the path. createView must run before
 * initData, since initData reads the binding.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import ui.screen.ZoomImageBinding2;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.ZoomImageView;
import views.ViewFinder;

public class PicturePreviewFragment extends BaseBindFragment<BasePresenter> {

    public ZoomImageView pictureView;
    public ZoomImageBinding2 binding;

    public PicturePreviewFragment() {
        new Matrix();
        new Matrix();
        new PointF();
        new PointF();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {

        View view = layoutInflater.inflate(R.layout.zoom_image, container, false);
        int id = R.id.imageView;
        View rootView = ViewFinder.findById(id, view);
        // Fails at once, naming the resource, when the layout lacks the image view.
        if (rootView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        binding = new ZoomImageBinding2((ConstraintLayout) view, (ZoomImageView) rootView);
        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initData() {
        // A missing key reads as id 0, and getArguments must not be null here.
        long entityId = getArguments().getLong("KEY_BORN_PIC_ID", 0L);
        String url = DbMigrationHelper.loadAiPicDbDataEntity(entityId).picFilePath;
        pictureView = binding.pvBook;
        ImageLoader.loadImageOptional(fragmentActivity, pictureView, url, true);
        // Uses the one-argument constructor, so taps post the listener's default message code.
        pictureView.setOnTapListener(new PictureTapListener(url));

    }

    @Override
    public void releaseResources() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
    }
}
