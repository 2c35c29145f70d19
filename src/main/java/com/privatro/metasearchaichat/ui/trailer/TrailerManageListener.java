package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.metasearchaichat.manage.TrailerManage;

/**
 * Trailer state callback that keeps the owning Callback2 it is built with.
 */
public final class TrailerManageListener implements TrailerManage.TrailerStateCallback {
    public final Callback2 owner;

    public TrailerManageListener(Callback2 callback2) {
        this.owner = callback2;
    }
}
