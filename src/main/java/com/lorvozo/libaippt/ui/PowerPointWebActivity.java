package com.lorvozo.libaippt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.app.AppInitializer;
import app.elvolia.PptDownloadCallback;
import app.elvolia.WebDownloadMessageHandler;
import app.elvolia.WebMenuChangeCallback;
import app.elvolia.WebPageClient;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.pop.PopPowerPointToolMore;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.DataService;

/**
 * Shows a PPT as its web page: a made one (extras TASKID, POWERPOINTID, POWERPOINTNAME), which may
 * be renamed or deleted from the more menu and is exported to a file once the page has loaded, or
 * a template in preview (ToPreView, with PREVIEWPOSITION), which may be chosen.
 */
public class PowerPointWebActivity extends BaseBindActivity<BasePresenter> {
    /** Where the PPT pages are served. */
    public static final String PAGE_URL = "https://pptapi2.appserver.example/";

    /** The page's views, by the names its helpers use. */
    public static final class Views {
        public final View webView;
        public final TextView titleText;
        public final View closeButton;
        public final View moreButton;
        public final View useButton;

        public Views(View root) {
            this.webView = root.findViewById(R.id.shared_ppt_web_page);
            this.titleText = root.findViewById(R.id.shared_ppt_web_title);
            this.closeButton = root.findViewById(R.id.shared_ppt_web_close);
            this.moreButton = root.findViewById(R.id.shared_ppt_web_more);
            this.useButton = root.findViewById(R.id.shared_ppt_web_use);
        }
    }

    public Views binding;
    /** Download results come here (message 101, obj = success). */
    public final Handler handler = new Handler(Looper.getMainLooper(), new WebDownloadMessageHandler(this));
    public boolean isPreview;
    public String taskId;
    public String pptId;
    public String pptName;
    /** 1 page loaded, 2 export asked, 6 downloaded, 7 download failed. */
    public int downloadState;
    /** The user asked for the file, so the download's result is told. */
    public boolean actionPending;
    /** The PPT was renamed, so the list behind must be refreshed. */
    public boolean resultOk;
    public PopPowerPointToolMore morePopWindow;

    /** Opens a template's preview; the chosen position comes back in the result. */
    public static void launch(Activity activity, String taskId, int position, String templateName, ActivityResultLauncher launcher) {
        Intent intent = new Intent(activity, PowerPointWebActivity.class);
        intent.putExtra("ToPreView", true);
        intent.putExtra("TASKID", taskId);
        intent.putExtra("PREVIEWPOSITION", position);
        intent.putExtra("POWERPOINTNAME", templateName);
        launcher.launch(intent);
    }

    public static void startPreview(Activity activity, String taskId, int position, String templateName, ActivityResultLauncher launcher) {
        launch(activity, taskId, position, templateName, launcher);
    }

    /** Renames (opt "1", with name) or deletes (opt "2") the PPT pptId. */
    public static void requestMenuChange(PowerPointWebActivity activity, String pptId, String name, String opt) {
        activity.showLoading();
        DataService.postEnqueue("https://api.example/papp/ai_ppt/modify",
                com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai")
                        .add("ids", pptId)
                        .add("title", name)
                        .add("type", opt)
                        .build(), new PptDownloadCallback(activity, opt, name));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.shared_activity_ppt_web, null, false);
        binding = new Views(root);
        return root;
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        isPreview = intent.getBooleanExtra("ToPreView", false);
        taskId = intent.getStringExtra("TASKID");
        pptId = intent.getStringExtra("POWERPOINTID");
        pptName = intent.getStringExtra("POWERPOINTNAME");
        binding.titleText.setText(pptName);
        binding.moreButton.setVisibility(isPreview ? View.GONE : View.VISIBLE);
        binding.useButton.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        binding.closeButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.useButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        WebView webView = (WebView) binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.loadUrl(DataService.url(PAGE_URL + "?taskId=" + taskId));
    }

    @Override
    public final void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        ((WebView) binding.webView).destroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.closeButton) {
            if (resultOk) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (v == binding.moreButton) {
            if (morePopWindow == null) {
                morePopWindow = new PopPowerPointToolMore(this);
            }
            morePopWindow.reportTarget = taskId;
            morePopWindow.currentName = pptName;
            morePopWindow.changeCallback = new WebMenuChangeCallback(this);
            morePopWindow.showPopupWindow(binding.moreButton);
        } else if (v == binding.useButton) {
            Intent result = new Intent();
            result.putExtra("isUseTemplate", true);
            result.putExtra("position", getIntent().getIntExtra("PREVIEWPOSITION", 0));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
