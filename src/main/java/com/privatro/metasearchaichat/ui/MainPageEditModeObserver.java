/*
 * Observes the edit-mode Boolean for MainActivity and stores it in isEditingChat. Turning edit
 * mode on slides the tab layout's inner tabLayout down by its measured height over a duration of
 * 200, using a spinAnimator created on first use and guarded by its enabled flag. Turning it off
 * calls hideDeleteButton on the tab layout instead.
 */
package com.privatro.metasearchaichat.ui;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import app.debug.MainTabAnimListener;

public final class MainPageEditModeObserver implements Observer {
    public final MainActivity activity;

    public MainPageEditModeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean editing = (Boolean) obj;
        Log.i("devlog", "\u662f\u5426\u5f00\u542f\u7f16\u8f91\u6a21\u5f0f = " + editing);
        activity.isEditingChat = editing;
        if (editing) {
            AiMainPageTabLayout layout = activity.tabLayout;
            // A tab bar that is already GONE gets no animation.
            if (layout.tabLayout.getVisibility() != View.GONE) {
                if (layout.spinAnimator == null) {
                    layout.spinAnimator = new ViewAnimationBuilder();
                }
                ViewAnimationBuilder animator = layout.spinAnimator;
                // enabled is set before starting, so further true values are ignored while it
                // stays set and the slide does not restart.
                if (!animator.enabled) {
                    animator.enabled = true;
                    animator.init(layout.context);
                    animator.target = layout.tabLayout;
                    // Moves from 0 to the measured height, so the bar ends shifted down by its own
                    // height; MainTabAnimListener receives the animator's events.
                    animator.animateTranslationY(200, 0.0F, animator.target.getMeasuredHeight());
                    animator.listener = new MainTabAnimListener(layout);
                    animator.startAnimator(0);
                }
            }
        } else {
            activity.tabLayout.hideDeleteButton();
        }
    }
}
