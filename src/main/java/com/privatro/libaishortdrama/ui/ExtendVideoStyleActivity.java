/*
 * Lets the user pick one extension style for the video style given in the intent and returns the
 * choice to the caller. initData requests the style list, and its replies go to StyleListCallback.
 * onSelectionChanged scans the adapter data for the chosen ID and gates the confirm button.
 * Confirming stores the pair through SpConfig and returns isClose 0, while closing returns isClose
 * 1; both echo fromBtnType back for ExtendStyleResultCallback. If the preview popup is showing,
 * its video is paused and restarted along with the activity's pause and resume.
 */
package com.privatro.libaishortdrama.ui;

import java.util.List;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;
import com.privatro.libaishortdrama.pop.PopExtendVideoPlay;

import ai.drama.select.ExtendVideoStyleAdapter;
import ui.binding2.ImageItemBinding;
import app.aigc.ViewModelFactory;
import shortvideo.ExtendsViewModel;
import views.ViewFinder;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class ExtendVideoStyleActivity extends BaseBindActivity<BasePresenter> implements ExtendVideoStyleAdapter.ExtendVideoStyleListener, PopExtendVideoPlay.PlayCallback {
    public static final int NO_VALUE = 0;
    public ExtendsViewModel viewModel;
    /**
     * Video style from the intent; a value of 0 counts as missing and closes the page in initData.
     */
    public int videoStyle;
    /**
     * The caller's button type, passed back unchanged in every result intent.
     */
    public int fromBtnType;
    /**
     * ID of the first selected style, or 0 when nothing is selected; confirm stores it under
     * videoStyle.
     */
    public int selectedStyleId;
    public ImageItemBinding binding;
    public ExtendVideoStyleAdapter styleAdapter;
    public PopExtendVideoPlay previewPopup;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_extend_video_style, null, false);
        int id;
        // Each required view is tried in turn, with id holding its resource ID; the first missing
        // one breaks out of the labelled block so the exception below can name it.
        missingId:
        {
            id = R.id.img_intel_error;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.img_jiao;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView imageView = (ImageView) ViewFinder.findView(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.lottie_robot_head;
            if ((LottieAnimationView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.no_network_manage;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rv_video_style;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_extent_btn;
            TextView extendButton = (TextView) ViewFinder.findView(id, view);
            if (extendButton == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_net_hint;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_refresh;
            TextView subtitleText = (TextView) ViewFinder.findView(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.view_top_bg;
            if (ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            // The layout root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ImageItemBinding(root, imageView, contentLayout, recyclerView, extendButton, subtitleText);
            return root;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        videoStyle = getIntent().getIntExtra("videoStyle", 0);
        fromBtnType = getIntent().getIntExtra("fromBtnType", 0);
        // Without a style there is nothing to query, so a data-error toast is shown and the page
        // closes before any request is made.
        if (videoStyle == 0) {
            Toast.makeText(this, "数据异常，请重新选择", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // viewModel is assigned in initViews, so this call needs initViews to have run first.
        viewModel.queryExtendsList(videoStyle);
    }

    @Override
    public final void initViews() {
        binding.imageView.setOnClickListener(this);
        binding.extendButton.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);

        styleAdapter = new ExtendVideoStyleAdapter(this, this);
        binding.recyclerView.setAdapter(styleAdapter);
        // Shows the styles as a two-column grid.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ExtendsViewModel.class);
        viewModel.extendsResult.observe(this, new StyleListCallback(this));
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Close returns RESULT_OK with isClose 1 and stores nothing; ExtendStyleResultCallback
        // resets the caller's selection when fromBtnType is 0.
        if (v == binding.imageView) {
            Intent intent = new Intent();
            intent.putExtra("isClose", 1);
            intent.putExtra("fromBtnType", fromBtnType);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == binding.extendButton) {
            // Confirm stores selectedStyleId for the current videoStyle before returning isClose
            // 0, so the caller only refreshes its buttons.
            SpConfig.setShortDramaExtendData(videoStyle, selectedStyleId);
            Intent intent = new Intent();
            intent.putExtra("isClose", 0);
            intent.putExtra("fromBtnType", fromBtnType);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == binding.subtitleText) {
            showLoading();
            // Requests the same style list again, with the loading indicator shown.
            viewModel.queryExtendsList(videoStyle);
        }
    }

    // Remembers the selected style and enables the confirm button only when one is selected
    public final void onSelectionChanged() {
        boolean hasSelection = false;
        // Only the first selected item counts. Example: if the items with IDs 3 and then 5 are
        // both selected, selectedStyleId becomes 3.
        for (VideoExtendStyleEntity selectedItem : (List<VideoExtendStyleEntity>) styleAdapter.data) {
            if (selectedItem.isSelect) {
                selectedStyleId = selectedItem.id;
                hasSelection = true;
                break;
            }
        }
        if(hasSelection){
            binding.extendButton.setEnabled(true);
        }else{
            // Reset to 0 so that an earlier choice does not linger after everything is unselected.
            selectedStyleId = 0;
            binding.extendButton.setEnabled(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Acts only when the popup is open and its video is actually playing; it also removes the
        // progress task, so progress does not keep updating while paused.
        if (previewPopup != null && previewPopup.isShowing()) {
            PopExtendVideoPlay play = previewPopup;
            BaseVideoView videoView = play.videoView;
            if (videoView != null && videoView.isPlaying()) {
                play.videoView.pause();
                play.playControlIcon.setImageResource(com.privatro.baselib.R.mipmap.stop_mode_video);
                play.stopIcon.setVisibility(View.VISIBLE);
                play.handler.removeCallbacks(play.progressTask);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (previewPopup == null || !previewPopup.isShowing()) {
            return;
        }
        PopExtendVideoPlay play = previewPopup;
        BaseVideoView videoView = play.videoView;
        if (videoView == null) {
            return;
        }
        // The paused state takes a separate path from every other state, which is prepared and
        // restarted.
        if (videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
            play.videoView.resume();
        } else {
            play.videoView.release();
            play.videoView.start();
        }
        // After either path, the play icon, the progress updates and the saved controlsVisible
        // state are restored to match a playing video.
        play.resetPlayIcon();
        play.startProgressUpdates();
        if (play.controlsVisible) {
            play.showControls();
        } else {
            play.hideControls();
        }
    }
}
