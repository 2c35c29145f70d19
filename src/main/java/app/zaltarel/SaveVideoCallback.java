/*
 * Handles the result of saving a video locally. Code 1 shows the success toast on the UI thread.
 * Any other code shows the failure toast and reports a saveFail log with the code and message.
 */
package app.zaltarel;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    @Override
    public final void onSaveResult(int code, String msg) {
        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessToast());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailureToast());
            // msg is URL-encoded so its text cannot break the &code=…&msg= string it is appended
            // to.
            UserManage.reportLog(AppInitializer.application,"saveFail",com.privatro.baselib.utils.LogTexts.start("&code=",code,"&msg=").append(AppUtils.urlEncode(msg)).toString());
        }
    }
}
