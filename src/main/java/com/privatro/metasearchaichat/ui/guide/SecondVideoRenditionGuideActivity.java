/*
 * Runs a three-page guide in one activity. GuideFragment, GuideLoadEngineFragment and
 * AiBoxIntroFragment are shown in turn inside the binding's contentView frame, with a
 * page-of-total label. currentPage is the shared cursor: onIndex sets it and schedules a
 * RenditionGuideRunnable 500 ms later on a main-thread handler, and the back callback steps it
 * down and reshows the earlier page. The top view works as a back icon through the same
 * dispatcher, and on the first page two back presses within two seconds close the activity.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import app.download.IndexCallback;
import app.adapter.BaseBindFragment;
import app.guide.AiBoxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;

import obnenia.RenditionGuideRunnable;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import app.camera2.DelayedShowTask;

import java.util.ArrayList;

import ui.screen.GuideCheckBinding;

public class SecondVideoRenditionGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Created on the main looper in initViews; onIndex posts to it, so initViews must run before
     * any onIndex call.
     */
    public Handler handler;
    public GuideCheckBinding guideBinding;
    public ArrayList pageClasses;
    public int currentPage;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // The generated binding inflates the layout and is kept for every later view access.
        GuideCheckBinding inflate = GuideCheckBinding.inflate(getLayoutInflater());
        this.guideBinding = inflate;
        return inflate.getRoot();
    }

    @Override
    public final void initData() {
        ((ImageView) this.guideBinding.topView).setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
        this.pageClasses = new ArrayList();
        // The first page starts with the animation gone and the top view invisible; later back
        // steps show the animation again.
        this.guideBinding.animationView.setVisibility(View.GONE);
        this.pageClasses.add(GuideFragment.class);
        this.pageClasses.add(GuideLoadEngineFragment.class);
        this.pageClasses.add(AiBoxIntroFragment.class);
        ((ImageView) this.guideBinding.topView).setVisibility(View.INVISIBLE);
        // The label starts as 1 of 3, because three classes were added just above.
        this.guideBinding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(1), String.valueOf(this.pageClasses.size())));
        // Stores this activity in the static UserManage.tCallback field as its IndexCallback.
        UserManage.tCallback = this;
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Starts at 0, so the first back press on page 0 is always treated as a fresh one.
            public long lastBackPressed;

            @Override
            public final void handleOnBackPressed() {
                // Example: at index 2, back moves to 1, shows GuideLoadEngineFragment, labels it 2
                // of 3 and shows the animation. From 1 it reaches 0 and hides the top view and the
                // animation.
                int page = currentPage;
                if (page > 0) {
                    currentPage = page - 1;
                    showPage((Class) pageClasses.get(currentPage));
                    guideBinding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(currentPage + 1), String.valueOf(pageClasses.size())));
                    if (currentPage == 0) {
                        ((ImageView) guideBinding.topView).setVisibility(View.INVISIBLE);
                        guideBinding.animationView.setVisibility(View.GONE);
                    } else {
                        guideBinding.animationView.setVisibility(View.VISIBLE);
                    }
                } else if (page == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // If more than 2000 ms have passed since the last recorded press, this press
                    // is recorded and a DelayedShowTask with code 9 runs on the UI thread.
                    // Otherwise the activity finishes.
                    if (currentTimeMillis - this.lastBackPressed > 2000) {
                        this.lastBackPressed = currentTimeMillis;
                        runOnUiThread(new DelayedShowTask(this, 9));
                        return;
                    }
                    finish();
                }
            }
        });
        showPage((Class) pageClasses.get(0));
    }

    @Override
    public final void onIndex(int index) {
        // The cursor changes at once; the RenditionGuideRunnable for this index, built with the
        // value 1, runs 500 ms later.
        this.currentPage = index;
        this.handler.postDelayed(new RenditionGuideRunnable(index, this, 1), 500);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The top view is routed through the back dispatcher, so it shares the callback's stepping
        // and exit rules.
        if (view == (ImageView) this.guideBinding.topView) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void showPage(Class<? extends BaseBindFragment<?>> cls) {
        Bundle bundle = new Bundle();
        // The same frame ID is put in the bundle and used as the container, so the fragment learns
        // which frame holds it.
        bundle.putInt("AI_GUIDE_CONTAINER_ID", ((FrameLayout) this.guideBinding.contentView).getId());
        showFragmentWithBundle(getSupportFragmentManager(), cls, ((FrameLayout) this.guideBinding.contentView).getId(), bundle);
    }

    @Override
    public final void releaseResources() {
    }
}
