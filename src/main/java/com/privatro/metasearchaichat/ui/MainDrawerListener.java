/*
 * Drawer listener for MainActivity that only reacts to sliding; the opened, closed and state
 * callbacks do nothing.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The offset f runs from 0 when closed to 1 when open, so the first child moves by drawer
     * width times f, e.g. a 300 px drawer half open shifts the content 150 px.
     */
    @Override
    public final void onDrawerSlide(View view, float f) {
        // Shift the main content along with the sliding drawer
        ((DrawerLayout) activity.binding.drawerLayout).getChildAt(0).setTranslationX(view.getWidth() * f);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerOpened(View view) {
    }

    @Override
    public final void onDrawerClosed(View view) {
    }
}
