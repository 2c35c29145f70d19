/*
 * Hosts the picture-dance screen by building a view binding over a fixed layout and placing
 * AiZaltaRelFragment in its frame container. initViews passes the caller's "KEY_BUNDLE_DATA"
 * string to that fragment and wires the close and history buttons. If an "inspirationParam" extra
 * is present, it also opens the upload-inspiration screen on top. The binding field is set only by
 * createContentView, and initViews and onClick read it, so both depend on createContentView having
 * returned normally.
 */
package com.privatro.libpicdance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libpicdance.ui.AiZaltaRelUploadInspirationActivity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelFragment;

import app.aitool.model.AiFeatureTab;

import databinding.AiPicDanceBinding;

/**
 * Host screen for the picture-dance flow. It places AiZaltaRelFragment in the frame container and
 * owns the top-bar close and history buttons.
 */
public class AiZaltaRelActivity extends BaseBindActivity<BasePresenter> {

    public AiPicDanceBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent, so the returned view is the layout root itself, which is then
        // cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_dance, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // id is reassigned before each lookup, so on failure it holds the first missing view's id.
        // For example, if frame_container exists but img_page_close does not, the exception names
        // img_page_close.
        int id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frameContainer != null) {
            id = R.id.img_page_close;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (closeButton != null) {
                id = R.id.pic_dance_history;
                ImageView historyButton = (ImageView) ViewFinder.findChildViewById(id, view);
                if (historyButton != null) {
                    id = R.id.tv_page_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(id, view);
                    if (titleView != null) {
                        id = R.id.view_top_bar;
                        // view_top_bar is checked for presence only and is not kept in the
                        // binding.
                        if (ViewFinder.findChildViewById(id, view) != null) {
                            binding = new AiPicDanceBinding(rootLayout, frameContainer, closeButton, historyButton, titleView);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        // Forwarded unchanged to the fragment, including when the extra is absent and this is
        // null.
        String param = getIntent().getStringExtra("KEY_BUNDLE_DATA");

        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_DATA", param);

        loadFragmentWithArgs(getSupportFragmentManager(), AiZaltaRelFragment.class, binding.frameContainer.getId(), bundle);

        binding.historyButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        String inspirationParam = getIntent().getStringExtra("inspirationParam");
        // The inspiration screen is launched only for a non-null, non-empty value, on top of this
        // activity.
        if (!(TextUtils.isEmpty(inspirationParam))) {
            Intent intent = new Intent(AiZaltaRelActivity.this, AiZaltaRelUploadInspirationActivity.class);
            intent.putExtra("inspirationParam", inspirationParam);
            startActivity(intent);
        }

        // For a logged-in user with animVideoTestOnOrOff set, the title is replaced; otherwise it
        // stays as the layout defines it.
        if (UserManage.isLogin() && UserManage.getUserBean().animVideoTestOnOrOff) {
            binding.titleView.setText("动画视频");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The history button opens the photo-dance history. Anything else is left to
        // super.onClick, which runs first.
        if (v == binding.historyButton) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
        } else if (v == binding.closeButton) {
            finish();
        }
    }

}
