/*
 * Carries two main-thread actions selected by kind. Kind 0 saves a local video to the gallery and
 * reports the outcome through VideoSaveResultCallback. Any other kind shows ExploreHistoryFragment
 * in MainActivity, then starts a background task and a delayed step that use the same bundle. The
 * untyped fields are cast in run according to kind, so callers must pass the types each branch
 * expects.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.MainActionRunnable;
import app.util.MainDelayedRunnable;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

import java.util.concurrent.Executors;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object data;

    /**
     * Kind 0 needs (VideoSaveCallback, Activity, String path), and every other kind needs
     * (MainActivity, FragmentManager, Bundle), otherwise the casts in run throw.
     */
    public DispatchRunnable(Object target, Object context, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                VideoSaveCallback callback = (VideoSaveCallback) target;
                Activity activity = (Activity) context;
                String localPath = (String) data;

                AppUtils.saveVideoToGallery(activity, localPath, new VideoSaveResultCallback(activity));
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                FragmentManager fm = (FragmentManager) context;
                Bundle bundle = (Bundle) data;

                mainActivity.showFragmentWithBundle(fm, ExploreHistoryFragment.class, mainActivity.binding.fragmentContainer.getId(), bundle);
                // The fragment is requested first, and the background task and a step posted 100
                // ms later on the activity handler then follow with the same bundle.
                Executors.newCachedThreadPool().submit(new MainActionRunnable(mainActivity, 16));
                mainActivity.handler.postDelayed(new MainDelayedRunnable(5, mainActivity, bundle), 100);
                break;
            }
        }
    }
}
