/*
 * A Runnable that builds a permission tip popup with fixed storage-permission text for the given
 * activity, shows it, and stores it in the manager's tipWindow so the manager keeps a reference.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;

import com.privatro.baselib.pop.PopPermissionTipWindow;

public final class ShowPermissionTipTask implements Runnable {

    public final String tipText;
    public final Activity activity;
    public final StoragePermissionManager manager;

    public ShowPermissionTipTask(StoragePermissionManager manager,
                                 Activity activity) {
        this.manager = manager;
        this.activity = activity;
        this.tipText = "【申请手机存储权限，用于保存视频到手机】";
    }

    @Override
    public void run() {
        manager.tipWindow = new PopPermissionTipWindow(activity, tipText);
        manager.tipWindow.showPopupWindow();
    }
}
