/*
 * Turns a gallery save result into user feedback: code 1 posts SaveSuccessTask on the current
 * activity's UI thread, and any other code posts SaveFailureTask and sends a "saveFail" report.
 */
package com.privatro.metasearchaichat.ui.trailer;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class SaveResultCallback implements Contact.SaveVideoToLocationCallBack {

    @Override
    public final void onSaveResult(int code, String msg) {
        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessTask());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailureTask());
            // The message is URL-encoded so characters such as & or = in it cannot split the
            // query; code 3 yields "&code=3&msg=<encoded>&way=videoPlay".
            UserManage.reportLog(AppInitializer.context, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg) + "&way=" + "videoPlay");
        }
    }
}
