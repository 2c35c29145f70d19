/*
 * Runnable with two jobs chosen by type. Type 0 treats target as an AiVideoScheduleActivity and
 * replaces its generating overlay and progress views with the finished video and action row. Any
 * other type treats target as an ExploreHistoryFragment and switches its edit and cancel buttons.
 * There the flag is dispatched as an edit or cancel-edit action, the FragmentCallbackManager
 * listener is told only when dispatch returns true, and editModeLiveData is then set from the
 * fragment.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

import app.aitool.model.EditAction;
import app.download.ToggleCallback;

public final class AiVideoScheduleUiRunnable implements Runnable {
    /**
     * 0 selects the schedule-activity branch; every other value selects the fragment branch.
     */
    public final int type;
    public final Object target;
    public final boolean enabled;

    /**
     * Arguments arrive as target, flag, type; a target whose class does not match the type throws
     * ClassCastException when run.
     */
    public AiVideoScheduleUiRunnable(Object obj, boolean z, int i) {
        this.type = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AiVideoScheduleActivity activity = (AiVideoScheduleActivity) target;
                // All generation-progress views are hidden and the video and actions shown in one
                // pass, before the flag picks which action buttons stay visible.
                activity.generatingOverlay.setVisibility(View.GONE);
                activity.binding.progressGroup.setVisibility(View.GONE);
                activity.binding.hintText.setVisibility(View.GONE);
                activity.binding.videoGroup.setVisibility(View.VISIBLE);
                activity.binding.actionLayout.setVisibility(View.VISIBLE);
                // When enabled, save and share are shown; otherwise only the storyboard change
                // (making the video again) is offered. The screen's own click listeners handle
                // them.
                if (enabled) {
                    activity.binding.changeBoardText.setVisibility(View.GONE);
                    activity.binding.saveText.setVisibility(View.VISIBLE);
                    activity.binding.shareText.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.shareText.setVisibility(View.GONE);
                    activity.binding.changeBoardText.setVisibility(View.VISIBLE);
                    activity.binding.saveText.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                ExploreHistoryFragment fragment = (ExploreHistoryFragment) target;
                // true enters edit mode: cancel becomes visible and edit is made INVISIBLE, which
                // keeps its space in the layout, unlike GONE.
                if (enabled) {
                    fragment.cancelButton.setVisibility(View.VISIBLE);
                    fragment.editButton.setVisibility(View.INVISIBLE);
                    // The buttons switch whatever dispatchAction returns; only the listener call
                    // depends on it being true.
                    if (fragment.dispatchAction(EditAction.Eidt)) {
                        // fragmentListener may be unset, so the new mode is passed on only when
                        // one is registered.
                        ToggleCallback callback = FragmentCallbackManager.getInstance().fragmentListener;
                        if (callback != null) {
                            callback.onEnabledChanged(true);
                        }
                    }
                } else {
                    fragment.editButton.setVisibility(View.VISIBLE);
                    fragment.cancelButton.setVisibility(View.INVISIBLE);
                    // The cancel path mirrors the edit path, reporting false to the listener only
                    // when the CancelEdit dispatch returns true.
                    if (fragment.dispatchAction(EditAction.CancelEdit)) {
                        ToggleCallback callback = FragmentCallbackManager.getInstance().fragmentListener;
                        if (callback != null) {
                            callback.onEnabledChanged(false);
                        }
                    }
                }
                // The value comes from the fragment's editEnabled field, not from this runnable's
                // flag, so observers see the fragment's own state after the dispatch.
                fragment.mainViewModel.editModeLiveData.setValue(fragment.editEnabled);
                return;
            }
        }
    }
}
