/*
 * Shows a web page inside a WebView, with a close button and a status-bar spacer.
 * createContentView inflates the layout, checks that five required child views exist, and keeps
 * four of them plus the root in binding. initViews reads binding to set webView and closeButton,
 * and initData then uses webView, so these steps depend on that order. initData loads the URL from
 * the launching intent, enables script and DOM storage, and installs a client. The client shows
 * loading when a page starts and posts follow-up runnables when a page finishes or fails.
 */
package com.privatro.baselib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.q_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WebPageBinding;
import logging.Logger;
import runnables.SwitchPairRunnable;
import runnables.SwitchRunnable;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.StatusBarHelper;

public class WebPageActivity extends BaseBindActivity<BasePresenter> {

    public static final int DEFAULT_FLAG = 0;

    public WebPageBinding binding;
    public WebView webView;
    public ImageView closeButton;
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_web_page, null, false);
        // 逐个查找必需的子 View，缺失时抛出异常
        int id = R.id.img_page_close;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.tv_web_title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
            if (titleText != null) {
                id = R.id.view_status_bar;
                View divider = ViewFinder.findChildViewById(id, view);
                if (divider != null) {
                    id = R.id.view_top_bg;
                    // view_top_bg is only checked for presence; it is not passed into the binding.
                    if (ViewFinder.findChildViewById(id, view) != null) {
                        id = R.id.web_view;
                        WebView pageWebView = (WebView) ViewFinder.findChildViewById(id, view);
                        if (pageWebView != null) {
                            // The layout's root view must be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new WebPageBinding(root, imageView, titleText, divider, pageWebView);
                            return root;
                        }
                    }
                }
            }
        }
        // id still holds the ID of the first lookup that returned null, so the message names
        // exactly that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this,  getColor(R.color.color_333333),  false);
        // The spacer's height is set to the reported status bar height by editing its existing
        // layout params in place.
        binding.divider.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);
        closeButton = binding.imageView;
        TextView titleTextView = binding.titleText;
        webView=binding.webView;
        // The activity itself is the listener; onClick tells the close button apart by identity.
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("HTML_URL");
        boolean bundleVideo = intent.getBooleanExtra("KEY_BUNDLE_DATA", false);
        // With a null or empty URL nothing loads and no client is set, which leaves a blank
        // WebView.
        if (!TextUtils.isEmpty(url)) {
            // The extra is passed through DataService.url before loading rather than used as it
            // is.
            webView.loadUrl(com.privatro.baselib.net.DataService.url(url));
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                public static final int DEFAULT_VALUE = 0;

                @Override
                public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Logger.logError("加载失败 onReceivedError = " + error.getDescription());
                    // 在主线程处理加载错误
                    runOnUiThread(new SwitchPairRunnable(6, WebPageActivity.this, error));
                }

                @Override
                public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showLoading();
                }

                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The first follow-up waits 300 ms after onPageFinished. The second runs only
                    // when the intent flag was set, waits 1000 ms and also receives the WebView
                    // that finished.
                    webView.postDelayed(new SwitchRunnable(WebPageActivity.this, 4), 300L);
                    if (bundleVideo) {
                        webView.postDelayed(new q_2(5, WebPageActivity.this, view), 1000L);
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the close button finishes the activity; clicks on other views go only to the base
        // class handler.
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    public final void releaseResources() {

    }
}
