/*
 * Test screen that binds a progress bar, a clip view and a frame container, loads
 * AiVideoManageFragment into the container, and animates the progress bar on the main thread.
 * initViews starts a Runnable that reposts itself, raising the value every 80 ms and wrapping it
 * at 100. releaseResources clears every queued callback from the shared handler, which ends that
 * loop. The clip callbacks do nothing.
 */
package com.privatro.metasearchaichat.ui.test;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.libaipicmosaic.widgets.AiBoxSmearImageView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.widgets.AiBoxEffectProgressBar;

import ui.binding.FragmentPersonHistoryBinding;
import views.ViewFinder;

public class TestUiActivity extends BaseBindActivity<BasePresenter> implements AiBoxSmearImageView.OnClipBitmapCallback
{
    /**
     * Built in createContentView; initViews reads its emptyView and container from it.
     */
    public FragmentPersonHistoryBinding binding;

    /**
     * Main-thread handler shared by the progress loop and releaseResources, which clears it.
     */
    public Handler handler;

    @Override
    public final View createContentView()
    {
        View view = getLayoutInflater().inflate(R.layout.activity_test_ui, null, false);
        // bind the views by hand; a missing one aborts with its resource name
        int id = R.id.ai_box_effect_progress;
        AiBoxEffectProgressBar progressBar = (AiBoxEffectProgressBar) ViewFinder.findChildViewById(R.id.ai_box_effect_progress, view);
        if (progressBar != null)
        {
            // id is reassigned before each lookup so the exception names the first view that is
            // missing.
            id = R.id.ai_clip_view;
            AiBoxVideoClipView clipView = (AiBoxVideoClipView) ViewFinder.findChildViewById(R.id.ai_clip_view, view);
            if (clipView != null)
            {
                id = R.id.frame_container;
                FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_container, view);
                if (container != null)
                {
                    // The inflated root must be a ConstraintLayout for this cast to succeed.
                    return (binding = new FragmentPersonHistoryBinding((ConstraintLayout) view, progressBar, clipView, container, 1)).getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter()
    {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews()
    {
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            // The value lives on the Runnable instance, so each repost of this same object
            // continues from where the last tick stopped.
            public float progress = 0f;
            @Override
            public void run()
            {
                ((AiBoxEffectProgressBar) binding.emptyView).setProgressValue(progress);

                // With a step of 0.1, reaching 100 takes about 1000 ticks, roughly 80 s at 80 ms
                // each; float rounding makes the exact count approximate.
                progress += 0.1;

                // Uses >= rather than == because summed float steps rarely land exactly on 100.
                if (progress >= 100)
                {
                    progress = 0f;
                }

                // This callback keeps running until the activity is destroyed.
                handler.postDelayed(this, 80);
            }
        });

        // The fragment is placed into the bound frame container, looked up by its view id.
        showFragment(getSupportFragmentManager(), AiVideoManageFragment.class, binding.container.getId());
    }

    @Override
    public final void initData()
    {

    }

    @Override
    public final void releaseResources()
    {
        // Passing null removes all callbacks and messages, which stops the repeating progress
        // Runnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    @Override
    public final void onClipComplete(String picPath)
    {
    }

    @Override
    public final void onClipSaveComplete(String s) {

    }
}
