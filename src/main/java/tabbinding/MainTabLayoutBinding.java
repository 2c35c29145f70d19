/*
 * Holds the tab bar's root, its TabLayout, a delete layout and a hint view as passed in, and
 * returns the root from getRoot for ViewBinding users.
 */
package tabbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the main page tab bar.
 */
public final class MainTabLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final ConstraintLayout deleteLayout;
    public final View hintView;

    /**
     * Nothing is looked up here; each argument is stored as given, nulls included.
     */
    public MainTabLayoutBinding(ConstraintLayout root, TabLayout tabs, ConstraintLayout deleteLayout, View hintView) {
        this.root = root;
        this.tabs = tabs;
        this.deleteLayout = deleteLayout;
        this.hintView = hintView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
