package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.metasearchaichat.manage.TrailerManage;

/**
 * Trailer state callback that keeps the trailer list fragment it is built with.
 */
public final class TrailerManageListener implements TrailerManage.TrailerStateCallback {
    public final TrailerListFragment owner;

    public TrailerManageListener(TrailerListFragment callback2) {
        this.owner = callback2;
    }
}
