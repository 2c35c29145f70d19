/*
 * Full-screen page that hosts ImgVideoBFragment in a frame under a top bar, whose two images open
 * the AI_IMG_VIDEO history or close the page. Any non-empty "param" string extra is pushed into
 * the activity-scoped view model's msgIdStrLiveData, from the launching intent or from a later
 * one. createContentView builds the binding that initViews reads, and initViews creates the view
 * model that onNewIntent uses, so those steps depend on that order.
 */
package com.privatro.libimgvideo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aitool.model.AiFeatureTab;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import app.aigc.ViewModelFactory;
import app.imgvideo2.ImgVideoBFragment;
import app.binding.PicPreviewBinding;
import navigation.ActivityNavigator;
import viewmodel.AiImgVideoViewModel;
import views.ViewFinder;

public class PelleTorActivity extends BaseBindActivity<BasePresenter> {
    /**
     * No param extra is added here, so a page opened this way leaves msgIdStrLiveData untouched.
     */
    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, PelleTorActivity.class);
    }
    public PicPreviewBinding binding;
    public ImageView musicHistoryImg;
    public AiImgVideoViewModel viewModel;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated without attaching; the cast below throws ClassCastException if the layout root
        // is not a ConstraintLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_img_video, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Look up every required child view; the first missing one is reported by its resource name
        int viewId = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(viewId, rootView);
        if (frameContainer != null) {
            viewId = R.id.img_music_history;
            ImageView musicHistoryView = (ImageView) ViewFinder.findChildViewById(viewId, rootView);
            if (musicHistoryView != null) {
                viewId = R.id.img_page_close;
                ImageView pageCloseView = (ImageView) ViewFinder.findChildViewById(viewId, rootView);
                if (pageCloseView != null) {
                    viewId = R.id.view_top_bar;
                    // view_top_bar must exist but is not kept in the binding.
                    if (ViewFinder.findChildViewById(viewId, rootView) != null) {
                        binding = new PicPreviewBinding(rootLayout, frameContainer, musicHistoryView, pageCloseView);
                        return rootLayout;
                    }
                }
            }
        }
        // viewId holds the first id whose lookup failed, so the exception names the missing view.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        musicHistoryImg = binding.imageFirst;
        ImageView pageCloseImg = binding.imageSecond;
        pageCloseImg.setOnClickListener(this);
        musicHistoryImg.setOnClickListener(this);
        showFragment(getSupportFragmentManager(), ImgVideoBFragment.class, binding.frame.getId());
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = new ViewModelProvider(this,new ViewModelFactory()).get(AiImgVideoViewModel.class);
        // isEmpty covers both a missing extra (null) and an empty string; either one leaves the
        // LiveData unchanged.
        String msgIdStr = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(msgIdStr)) {
           viewModel.msgIdStrLiveData.setValue(msgIdStr);
        }
    }

    @Override
    public final void initData() {

    }


    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View view) {
        // The history jump passes the AI_IMG_VIDEO tab id; imageSecond just finishes the activity.
        if (view == musicHistoryImg) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
        } else if (view == binding.imageSecond) {
            finish();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first, so getIntent below and any later call see the new intent instead
        // of the launching one.
        setIntent(intent);
        String msgIdStr = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(msgIdStr)) {
            viewModel.msgIdStrLiveData.setValue(msgIdStr);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
