package app.debug;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.Logger2;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

public final class DsMathWebClient extends WebViewClient {
    public final DSMathView mathView;

    /**
     * Holds the view whose loaded flag it sets, so that view knows when its page has finished
     * loading.
     */
    public DsMathWebClient(DSMathView mathView) {
        this.mathView = mathView;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        MiscUtils.logConcat("wdc onPageStarted_url=", url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger2.e("wdc onPageFinished");
        // Set only after the superclass has handled the finished page.
        this.mathView.loaded = true;
    }
  }
