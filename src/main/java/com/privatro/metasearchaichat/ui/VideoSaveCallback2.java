/*
 * Handles the result of saving a video locally. Code 1 runs SaveSuccessToast on the current
 * activity's UI thread. Any other code runs SaveFailToast and reports saveFail with the code, the
 * URL-encoded message and way=videoPlay.
 */
package com.privatro.metasearchaichat.ui;

import app.app.AppInitializer;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class VideoSaveCallback2 implements Contact.SaveVideoToLocationCallBack {

    @Override
    public final void onSaveResult(int code, String msg) {
        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToast());
            UserManage.reportLog(AppInitializer.application, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg) + "&way=videoPlay");
        }
    }
}
