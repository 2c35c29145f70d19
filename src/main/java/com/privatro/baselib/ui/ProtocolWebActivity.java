/*
 * Shows a web page under a given title, opened through start() with the title and URL as extras.
 * onCreate fills the title view, enables JavaScript, loads the URL after passing it through
 * DataService.url and wires the close button.
 */
package com.privatro.baselib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.LoadingView;

import app.ui.events.PlainWebViewClient;
import app.ui.events.ProtocolClickListener;
import app.ui.events.ProtocolWebViewClient;

public class ProtocolWebActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public LoadingView loadingView;

    /**
     * The context should be an Activity: starting an activity from another context needs
     * FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", title);
        intent.putExtra("PROTOCOL_URL", url);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protocol_web);
        this.loadingView = new LoadingView(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("PROTOCOL_URL");
        String title = intent.getStringExtra("PROTOCOL_TITLE");
        StatusBarHelper.setTranslucentStatusBar(this, 0, true);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        View closeButton = findViewById(R.id.img_page_close);
        ((TextView) findViewById(R.id.tv_web_title)).setText(title);
        WebView webView = (WebView) findViewById(R.id.web_protocol);
        webView.setWebViewClient(new PlainWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(com.privatro.baselib.net.DataService.url(url));
        webView.setBackgroundColor(getColor(R.color.white));
        webView.setTextAlignment(R.style.WebProtocolTextAlignment);
        // A WebView keeps only one client, so this ProtocolWebViewClient replaces the
        // PlainWebViewClient set earlier; it gets the raw url extra, not the DataService form.
        webView.setWebViewClient(new ProtocolWebViewClient(this, webView, url));
        closeButton.setOnClickListener(new ProtocolClickListener(this, 0));
    }
}
