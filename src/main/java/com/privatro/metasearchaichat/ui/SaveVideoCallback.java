/*
 * Handles the gallery save result: code 1 posts the success toast on the current activity's UI
 * thread, and any other code posts the failure toast and reports it.
 */
package com.privatro.metasearchaichat.ui;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {

    @Override
    public void onSaveResult(int code, String msg) {
        if(code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailToast());
            // 上报视频保存失败
            StringBuilder extra = new StringBuilder("&code=").append(code);
            extra.append("&msg=").append(AppUtils.urlEncode(msg));
            extra.append("&way=videoPlay");
            UserManage.reportLog(AppInitializer.application,"saveFail",extra.toString());
        }
    }

}
