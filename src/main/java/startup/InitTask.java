/*
 * Start-up work chosen by action number: action 1 builds report parameters from the activity,
 * hex-encrypts them, posts them as a form to REPORT_APP and leaves the reply to ReportAppCallback.
 */
package startup;

import android.os.Handler;

import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.ui.MainActivity;

import app.adapter.ReportAppCallback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Background start-up jobs of the main screen. Action 1 reports the app once; ReportAppCallback
 * stores "is_report_app" when the server answers.
 */
public final class InitTask implements Runnable {
    /**
     * Only 1 does any work; every other value falls to default and returns without effect.
     */
    public final int action;
    public final MainActivity activity;
    public final Handler handler;

    public InitTask(int action, MainActivity activity, Handler handler) {
        this.action = action;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1: {
                // The parameters are built from the activity and turned to text with toString,
                // then passed through encryptHex before they are sent.
                String param = AttributionHelper.encryptHex(AttributionHelper.buildRegisterParams(activity).toString());
                FormBody body = new FormBody.Builder()
                        .add("param", param)
                        .add("appCode", "deepai")
                        .build();
                Request request = new Request.Builder().url(ApiConstant.REPORT_APP).post(body).build();
                // enqueue returns at once and OkHttp calls ReportAppCallback later on its own
                // thread, so run never waits for the reply or sees it.
                DataService.getOkHttpClient().newCall(request).enqueue(new ReportAppCallback());
                break;
            }
            default:
                break;
        }
    }
}
