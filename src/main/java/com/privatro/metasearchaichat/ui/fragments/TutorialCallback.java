/*
 * Stores each TutorialEntity delivered by the observed value on the ExploreHistoryFragment,
 * replacing the previous one; a null value is stored as well.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.TutorialEntity;

public final class TutorialCallback implements Observer {

    public final ExploreHistoryFragment owner;

    public TutorialCallback(ExploreHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object unused) {
        TutorialEntity entity = (TutorialEntity) unused;
        owner.tutorialEntity = entity;
    }
}
