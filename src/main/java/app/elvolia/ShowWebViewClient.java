/*
 * Drives the show web view through the online viewer. After a page reports full progress and its
 * URL is the mobile viewer page, it shows the second loading state and clicks the slideshow button
 * after 300 ms. After a further 300 ms it switches to landscape, hides the footer and coordinates
 * elements, and runs the same access_token redirect script that the chrome client uses. Page start
 * and finish are logged, and SSL errors cancel the load.
 */
package app.elvolia;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowWebViewClient extends WebViewClient {
    public final ElvoLiaShowActivity activity;

    public ShowWebViewClient(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Calls made before progress reaches 100 are ignored, so the steps below run only once the
        // page reports that it is fully loaded.
        if (webView.getProgress() < 100) {
            return;
        }
        if (url.contains("powerpoint.officeapps.live.com/pods/pptMobileApp.aspx?fileName=")) {
            // The loading state is posted to the handler, so it is queued ahead of the timed
            // script steps that follow.
            this.activity.handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ShowWebViewClient.this.activity.showLoading2();
                }
            });
            // start the slideshow, then switch to landscape and hide the viewer controls
            this.activity.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ShowWebViewClient.this.activity.binding.pptWebview.loadUrl("javascript:document.querySelector(\"#slideShowIconContainer\").click();");
                    // The second delay is nested inside the first, so the landscape switch and the
                    // scripts run about 600 ms after the page finished, and after the slideshow
                    // button was clicked.
                    ShowWebViewClient.this.activity.handler.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            // Landscape is requested first. The footer and coordinates overlay are
                            // then hidden by script, and the token redirect script runs last.
                            ShowWebViewClient.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            webView.evaluateJavascript("javascript:document.querySelector('#SlideShowView-page-container #mobile-footer-container').style.display='none';document.querySelector('#in-screen-coords').style.display='none';", null);
                            ShowWebViewClient.this.activity.binding.pptWebview.loadUrl("javascript:var access_token = \"\";\ndocument.querySelectorAll(\"input\").forEach(function (e) {\n    if(e.name == \"access_token\") {\n        access_token = e.value;\n    }\n});\nwindow.location.replace(document.querySelector(\"#form2\").action + \"&access_token=\" + access_token + \"&rnd=\" + Math.random());");
                        }
                    }, 300L);
                }
            }, 300L);
        }
        Log.e("微软加载结束 结束时间", "end ：" + url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Log.e("微软加载时间 首次开始：", "onPageStarted: " + url);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any SSL error cancels the request, so a page with a certificate error is not loaded.
        sslErrorHandler.cancel();
    }
}
