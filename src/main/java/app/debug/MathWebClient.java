/*
 * WebViewClient for a MathView that sets the view's pageLoaded flag once the page finishes
 * loading, so the view can tell whether its page is ready.
 */
package app.debug;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privatro.metasearchaichat.widgets.MathView;

public final class MathWebClient extends WebViewClient {
    public final MathView mathView;

    public MathWebClient(MathView mathView) {
        this.mathView = mathView;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // This client sets the flag to true after the super call and never clears it.
        this.mathView.pageLoaded = true;
    }
}
