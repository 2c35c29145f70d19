package com.privatro.baselib.mgr;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.download.IntentCallback;
import app.download.PlaybackCallback;
import app.download.ToggleCallback;

/**
 * Passes events between the history pages: the page in front registers itself here; task
 * pollers and popups report list changes, edit state and deleted records through it.
 */
public final class FragmentCallbackManager {

    private static volatile FragmentCallbackManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The history page's edit state and list changes. */
    public PlaybackCallback editStateListener;
    /** The page's edit-mode actions. */
    public ToggleCallback fragmentListener;
    /** Told of a deleted record (KEY_IMG_VIDEO_ID in the intent). */
    public IntentCallback recordDeleteListener;

    private FragmentCallbackManager() {
    }

    public static FragmentCallbackManager getInstance() {
        if (instance == null) {
            synchronized (FragmentCallbackManager.class) {
                if (instance == null) {
                    instance = new FragmentCallbackManager();
                }
            }
        }
        return instance;
    }

    /** Whether the page may enter edit mode (it has items). */
    public void notifyEditState(Fragment fragment, boolean editable) {
        PlaybackCallback listener = editStateListener;
        if (listener != null) {
            listener.onSeekChanged(editable);
        }
    }

    /** A task's state changed: the page leaves edit mode, on the main thread. */
    public void dispatchLoading() {
        mainHandler.post(() -> {
            PlaybackCallback listener = editStateListener;
            if (listener != null) {
                listener.onFinished();
            }
        });
    }

    public void removeFragmentLoading() {
        dispatchLoading();
    }

    public void notifyRefresh() {
        dispatchLoading();
    }

    public void notifyChanged() {
        dispatchLoading();
    }

    public void onRecordDeleted(Intent intent) {
        IntentCallback listener = recordDeleteListener;
        if (listener != null) {
            listener.onIntent(intent);
        }
    }
}
