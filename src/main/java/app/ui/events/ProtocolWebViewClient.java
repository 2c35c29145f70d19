/*
 * Web client for the protocol screen. It shows the activity's loading view when a page starts.
 * When a page finishes, it schedules a delayed action and recolours the page text, picking a page
 * element id from the address the client was built with and setting that element's text colour to
 * #333333.
 */
package app.ui.events;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.ProtocolWebActivity;

public final class ProtocolWebViewClient extends WebViewClient {
    public final ProtocolWebActivity activity;
    public final WebView webView;
    public final String url;

    public ProtocolWebViewClient(ProtocolWebActivity activity, WebView webView, String url) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Posted on the WebView to run 300 ms after loading finishes.
        webView.postDelayed(new androidx.activity.d_2(this, 3), 300);

        // the page colour is chosen by the protocol url this client was created for
        String script;
        // The check uses the stored field this.url, not the url parameter, so a redirect does not
        // change which element is targeted.
        if ("https://agreement.example/AiUserAgreement?a=deepai".equals(this.url)) {
            script = "javascript:document.getElementById('write').style.color='#333333';";
        } else if ("https://agreement.example/privacyAgreement?a=deepai&t=5".equals(this.url)) {
            script = "javascript:document.getElementById('privacyAgreement').style.color='#333333';";
        } else if ("https://agreement.example/PayAgreement?a=deepai".equals(this.url) || UserManage.getVipAgreementUrl().equals(this.url)) {
            script = "javascript:document.getElementById('write').style.color='#333333';";
        } else if ("https://agreement.example/SdkPrivacy?a=deepai".equals(this.url)) {
            script = "javascript:document.getElementById('app').style.color='#333333';";
        } else {
            // Any other address falls back to the 'content' element.
            script = "javascript:document.getElementById('content').style.color='#333333';";
        }

        // The null callback discards the script's return value.
        view.evaluateJavascript(script, null);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingView.show();
    }
}
