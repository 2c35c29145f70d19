/*
 * WebView client whose page-finished hook only defers to the default behaviour.
 */
package app.ui.events;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PlainWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}
