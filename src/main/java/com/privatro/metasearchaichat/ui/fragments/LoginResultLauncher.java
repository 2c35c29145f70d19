package com.privatro.metasearchaichat.ui.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import logging.Logger2;

import com.privatro.baselib.mgr.UserManage;

/**
 * Runs after the login screen returns and resumes the question that was waiting for login.
 */
public final class LoginResultLauncher implements ActivityResultCallback {
    public final ChatFragment fragment;

    public LoginResultLauncher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        Logger2.debug("wdc to_login_launcher");
        // The pending question is sent when the login screen reports success (1006), or when the
        // user counts as first install.
        if (this.fragment.pendingLoginEntity != null &&
                (result.getResultCode() == 1006 || UserManage.isFirstInstall())) {
            this.fragment.requestAnswer(this.fragment.pendingLoginEntity);
            // Cleared after sending so the same question is not asked twice on a later result.
            this.fragment.pendingLoginEntity = null;
        }
    }
}
