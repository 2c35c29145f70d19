/*
 * Handles the result of saving a video locally. Code 1 runs the success toast on the current
 * activity's UI thread; any other code runs the failure toast there and reports a "saveFail" log.
 */
package com.privatro.metasearchaichat.ui.trailer;

import app.app.AppInitializer;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class VideoSaveCallback implements Contact.SaveVideoToLocationCallBack {

    @Override
    public final void onSaveResult(int code, String errorMessage) {
        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessRunnable());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailRunnable());
            // Builds query-style text with the message URL-encoded, so code 2 gives
            // "&code=2&msg=<encoded>&way=videoPlay".
            String reportData = "&code=" + code + "&msg=" + AppUtils.urlEncode(errorMessage) + "&way=videoPlay";
            UserManage.reportLog(AppInitializer.application, "saveFail", reportData);
        }
    }
}
