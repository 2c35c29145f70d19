/*
 * Watches page titles in the show web view. When the loaded page is the viewer's view page, it
 * runs a script that reads the value of the input named access_token. The script then replaces the
 * location with the #form2 action plus that token and a random rnd value. Because location.replace
 * is used, the move to the form's target adds no history entry.
 */
package app.elvolia;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowWebChromeClient extends WebChromeClient {
    public final ElvoLiaShowActivity activity;

    public ShowWebChromeClient(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (webView.getUrl().startsWith("https://view.officeapps.live.com/op/view.aspx?src=")) {
            this.activity.binding.pptWebview.loadUrl("javascript:var access_token = \"\";\ndocument.querySelectorAll(\"input\").forEach(function (e) {\n    if(e.name == \"access_token\") {\n        access_token = e.value;\n    }\n});\nwindow.location.replace(document.querySelector(\"#form2\").action + \"&access_token=\" + access_token + \"&rnd=\" + Math.random());");
        }
    }
}
