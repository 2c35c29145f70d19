/*
 * Receives the result of saving a video to the gallery. The fragment's loading indicator is hidden
 * in every case. On code 1 the success toast is posted to the current activity's UI thread. Any
 * other code posts the failure toast and reports a saveFail log carrying the code and the
 * URL-encoded message.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class SaveToLocationCallback implements Contact.SaveVideoToLocationCallBack {
        public final TrailerListFragment fragment;

        public SaveToLocationCallback(TrailerListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSaveResult(int code, String msg) {
            fragment.hideLoading();
            if (code == 1) {
                AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
            } else {
                AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToast());

                UserManage.reportLog(AppInitializer.application, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg));
            }
        }
    }
