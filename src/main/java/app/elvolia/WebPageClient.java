/*
 * Drives PowerPointWebActivity's page load. When a page finishes, downloadState moves to 1; unless
 * the activity is in preview mode, it then moves to 2 and the page's exportPPTX script is asked to
 * export the task. SSL errors cancel the load.
 */
package app.elvolia;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.StringUtils;
import com.privatro.baselib.mgr.UserManage;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;

// PowerPointWebActivity 的页面回调：页面加载完成后调用导出脚本
public final class WebPageClient extends WebViewClient {

    public final PowerPointWebActivity activity;

    public WebPageClient(PowerPointWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.downloadState = 1;
        if (!this.activity.isPreview) {
            this.activity.downloadState = 2;
            // The user code fetched with key "openPowerPointWebPage" becomes the script's second
            // argument. With taskId 42 and code abc, the call reads
            // javascript:exportPPTX('42','abc'), and the null callback means the script's return
            // value is ignored.
            String code = UserManage.getUserCode("openPowerPointWebPage");
            ((WebView) this.activity.binding.webView).evaluateJavascript(
                    StringUtils.newBuilder("javascript:exportPPTX('")
                            .append(this.activity.taskId)
                            .append("','")
                            .append(code)
                            .append("')")
                            .toString(),
                    null
            );
            Log.e("devlog", "网页加载完成 web开始转Url");
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling refuses the certificate error, so the resource that failed the check is not
        // loaded.
        sslErrorHandler.cancel();
    }
}
