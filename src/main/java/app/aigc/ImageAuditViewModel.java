/*
 * Uploads an image for audit as a multipart form and turns the reply into a value on auditResult,
 * which observers watch for the outcome. The reply's code decides whether the result object is
 * published or a message is shown instead. Parse errors and request failures are both reported
 * under imgAuditWarnCheck and published as null.
 */
package app.aigc;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AttributionHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BaseViewModel;
import app.app.AppInitializer;
import app.ui.UiAction;

public final class ImageAuditViewModel extends BaseViewModel {

    public MutableLiveData<JSONObject> auditResult = new MutableLiveData<>();

    public void uploadImageForAudit(String imgPath) {
        // Taken when the upload starts, so the toast below uses the activity that was current
        // then, not the one current when the reply arrives.
        Activity activity = AppInitializer.getCurrentActivity();
        final String acsParam = AttributionHelper.getEncryptedParams();
        File file = new File(imgPath);
        String fileName = file.getName();
        // The file is read when OkHttp writes the request, not at this point.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("acsparam", acsParam)
                .addFormDataPart("appCode", "YOUR_APP_CODE")
                .addFormDataPart("file", fileName, fileBody)
                .build();
        String postUrl = "https://api.example".concat("/aicamera/img_audit");
        DataService.postEnqueue(postUrl, requestBody, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt and getString throw JSONException when code or msg is missing, which
                    // sends control to the catch branch and a null result.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // A code of 0 reports msg, shows it as a short toast and returns, so
                    // auditResult gets no value for this upload.
                    if (code == 0) {
                        UserManage.reportRequestErrorShort("imgAuditWarnCheck", msg);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // result must also hold message and success. A missing one throws and ends in
                    // the catch branch, so only a fully formed result object is published.
                    JSONObject result = jsonObject.getJSONObject("result");
                    String message = result.getString("message");
                    boolean success = result.getBoolean("success");
                    runOnUiThread2(new UiAction() {
                        @Override
                        public Object invoke() {
                            auditResult.postValue(result);
                            return null;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    UserManage.reportRequestErrorShort("imgAuditWarnCheck", e.getMessage());
                    runOnUiThread2(new UiAction() {
                        @Override
                        public Object invoke() {
                            // null here means the reply could not be parsed; observers get the
                            // same null as for a failed request.
                            auditResult.postValue(null);
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onFailed(String message) {
                // Request failures are reported with the same key as parse errors, before null is
                // published.
                UserManage.reportRequestErrorShort("imgAuditWarnCheck", message);
                runOnUiThread2(new UiAction() {
                    @Override
                    public Object invoke() {
                        auditResult.postValue(null);
                        return null;
                    }
                });
            }
        });
    }
}
