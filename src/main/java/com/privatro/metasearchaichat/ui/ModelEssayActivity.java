/*
 * Shows one writing template handed over in the launching Intent, with two tabs. The essay tab
 * shows the template's title and text; the preview tab reveals a WebView that loads the template's
 * body URL. `binding` is assigned only in `createContentView`, so `initViews`, `initData`,
 * `onClick` and `onKeyDown` all need that method to have run first. `initData` reads the
 * "catalogue" and "position" extras, fills the text views and loads the page, restyling it with
 * injected JavaScript once loading finishes. The back button and the back key first return from
 * the preview tab to the essay tab, and close the screen only from the essay tab. Apply posts an
 * event carrying the position and closes; copy puts the title plus the template text on the
 * clipboard.
 */
package com.privatro.metasearchaichat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.databinding.TitleBarBinding;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.baselib.entities.MessageTemplateApplyEvent;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.metasearchaichat.R;

import ui.screen.ModelEssayBinding;
import org.greenrobot.eventbus.EventBus;
import logging.Logger2;
import views.ViewFinder;

// 范文·模板展示页
public class ModelEssayActivity extends BaseBindActivity<BasePresenter> {
    public static final int TEMPLATE_NONE = 0;

    /**
     * Holds the views looked up in `createContentView` and stays null until that method runs.
     */
    public ModelEssayBinding binding;
    /**
     * Deserialized from the "catalogue" extra in `initData`; the copy branch of `onClick` reads it
     * again.
     */
    public ChatToolsSceneModeEntity.TemplateListBean template;
    /**
     * Index taken from the "position" extra, or 0 when the extra is absent, and forwarded
     * unchanged in the apply event.
     */
    public int position;

    @Override
    public final View createContentView() {
        // Inflated with no parent and `attachToRoot` false, so the returned view is itself the
        // content root.
        View view = getLayoutInflater().inflate(R.layout.activity_model_essay, null, false);
        // `id` always holds the view currently being looked up, so the exception at the end names
        // the first missing one. For example, if `tv_copy` is absent, `id` equals `R.id.tv_copy`
        // when the chain falls through.
        int id = R.id.ll_outline;
        // `ll_outline`, `ll_title`, `tv_headline_tip` and `tv_outline_tip` are only checked for
        // presence and are not passed into the binding.
        if ((LinearLayout) ViewFinder.findChild(R.id.ll_outline, view) != null) {
            id = R.id.ll_title;
            if ((LinearLayout) ViewFinder.findChild(R.id.ll_title, view) != null) {
                id = R.id.m_webview;
                WebView webView = (WebView) ViewFinder.findChild(R.id.m_webview, view);
                if (webView != null) {
                    id = R.id.top_layout;
                    View titleBarView = ViewFinder.findChild(R.id.top_layout, view);
                    if (titleBarView != null) {
                        // Binds the included title bar, whose `backView`, `titleView`, `rightIcon`
                        // and `rightText` are used in `initViews`.
                        TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                        id = R.id.tv_apply;
                        TextView applyView = (TextView) ViewFinder.findChild(R.id.tv_apply, view);
                        if (applyView != null) {
                            id = R.id.tv_copy;
                            TextView copyView = (TextView) ViewFinder.findChild(R.id.tv_copy, view);
                            if (copyView != null) {
                                id = R.id.tv_headline;
                                TextView titleView = (TextView) ViewFinder.findChild(R.id.tv_headline, view);
                                if (titleView != null) {
                                    id = R.id.tv_headline_tip;
                                    if ((TextView) ViewFinder.findChild(R.id.tv_headline_tip, view) != null) {
                                        id = R.id.tv_outline;
                                        TextView templateView = (TextView) ViewFinder.findChild(R.id.tv_outline, view);
                                        if (templateView != null) {
                                            id = R.id.tv_outline_tip;
                                            if ((TextView) ViewFinder.findChild(R.id.tv_outline_tip, view) != null) {
                                                id = R.id.tv_watch_essentials;
                                                TextView essayTab = (TextView) ViewFinder.findChild(R.id.tv_watch_essentials, view);
                                                if (essayTab != null) {
                                                    id = R.id.tv_watch_mainbody;
                                                    TextView previewTab = (TextView) ViewFinder.findChild(R.id.tv_watch_mainbody, view);
                                                    if (previewTab != null) {
                                                        id = R.id.webview_manage;
                                                        RelativeLayout coverLayout = (RelativeLayout) ViewFinder.findChild(R.id.webview_manage,
                                                                view);
                                                        if (coverLayout != null) {
                                                            // The cast requires the layout root to be a
                                                            // `RelativeLayout`; any other root type throws
                                                            // `ClassCastException`.
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            binding = new ModelEssayBinding(root, webView, titleBar, applyView,
                                                                    copyView, titleView, templateView, essayTab, previewTab,
                                                                    coverLayout);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final BasePresenter createPresenter() {
        // A plain `BasePresenter`; this screen makes no presenter calls of its own.
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {
        // 无异步资源需要释放
    }

    @Override
    public final void initViews() {
        // 设置标题栏
        binding.titleBar.backView.setOnClickListener(this);
        // The title is fixed text, and both right-side title bar elements are hidden.
        binding.titleBar.titleView.setText("范文·模板");
        binding.titleBar.rightIcon.setVisibility(View.GONE);
        binding.titleBar.rightText.setVisibility(View.GONE);

        // 设置按钮点击事件
        binding.essayTab.setOnClickListener(this);
        // All four views share this activity as their listener; `onClick` tells them apart by
        // reference comparison.
        binding.previewTab.setOnClickListener(this);
        binding.applyView.setOnClickListener(this);
        binding.copyView.setOnClickListener(this);

        // 设置WebView属性
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Stops trackball motion from being turned into arrow-key events inside the WebView.
        binding.webView.setMapTrackballToArrowKeys(false);
    }

    @Override
    public final void initData() {
        // 获取传递过来的数据
        template = (ChatToolsSceneModeEntity.TemplateListBean) getIntent().getSerializableExtra("catalogue");
        // Requires the "catalogue" extra: without it `template` is null and the `getTitle()` call
        // below throws.
        position = getIntent().getIntExtra("position", 0);

        // 填充数据
        binding.titleView.setText(template.getTitle());
        binding.templateView.setText(template.getTemplate());

        // 加载 WebView 展示模板内容
        Logger2.e("xyz webview=" + template.getBodyUrl());
        final WebSettings webSettings = binding.webView.getSettings();
        // JavaScript must be enabled or the `javascript:` URL loaded in `onPageFinished` would not
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is set before the `loadUrl` call at the end of this method, so
        // `onPageFinished` fires for that first load. Because a `WebViewClient` is set, followed
        // links also open inside this WebView.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Next, the script sets the body background and gives every element with non-blank
                // text content the same dark text color.
                MiscUtils.logConcat("xyz webview_url=", url);
                // 页面加载完成后注入背景色和文字颜色
                binding.webView.loadUrl("javascript:(function() {document.body.style.background='#E7E7E7';document.querySelectorAll('*').forEach(function(element) {  \n  " +
                        "  if (element.nodeType === Node.ELEMENT_NODE && element.textContent.trim() !== '') {  \n        element.style.color = '#333333';  \n    }  \n});  })();");
            }
        });
        // The address loaded is the template's body URL after passing through `DataService.url`.
        binding.webView.loadUrl(com.privatro.baselib.net.DataService.url(template.getBodyUrl()));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then match the view by
        // reference.
        super.onClick(v);
        if (v == binding.titleBar.backView) {
            // 如果当前展示的是 webview，返回文章，否则直接返回上一级
            if (binding.webView.getVisibility() == View.VISIBLE) {
                // Switching to the essay tab swaps only the text colors. In every branch
                // `essayTab` keeps `bg_small_title_normal` and `previewTab` keeps
                // `bg_small_title_selected`. This sequence also appears in the `essayTab` branch
                // and in `onKeyDown`, so the three copies must change together.
                binding.essayTab.setTextColor(getColor(R.color.white));
                binding.essayTab.setBackground(getDrawable(R.drawable.bg_small_title_normal));
                binding.previewTab.setTextColor(getColor(R.color.small_title_selected));
                binding.previewTab.setBackground(getDrawable(R.drawable.bg_small_title_selected));
                // Hiding the WebView is what the back handlers test to choose between switching
                // tabs and finishing.
                binding.webView.setVisibility(View.GONE);
                binding.coverLayout.setVisibility(View.GONE);
            } else {
                // Already on the essay tab, so the title bar back button closes the screen.
                finish();
            }
        } else if (v == binding.essayTab) {
            // 文章
            binding.essayTab.setTextColor(getColor(R.color.white));
            binding.essayTab.setBackground(getDrawable(R.drawable.bg_small_title_normal));
            binding.previewTab.setTextColor(getColor(R.color.small_title_selected));
            binding.previewTab.setBackground(getDrawable(R.drawable.bg_small_title_selected));
            binding.webView.setVisibility(View.GONE);
            binding.coverLayout.setVisibility(View.GONE);
        } else if (v == binding.previewTab) {
            // 模板
            binding.previewTab.setTextColor(getColor(R.color.white));
            binding.previewTab.setBackground(getDrawable(R.drawable.bg_small_title_selected));
            binding.essayTab.setTextColor(getColor(R.color.small_title_selected));
            binding.essayTab.setBackground(getDrawable(R.drawable.bg_small_title_normal));
            // The cover layout is shown together with the WebView and hidden together with it in
            // every branch.
            binding.webView.setVisibility(View.VISIBLE);
            binding.coverLayout.setVisibility(View.VISIBLE);
            // `setOnClickListener` makes a view clickable even with a null listener. The visible
            // cover therefore absorbs taps without running any action.
            binding.coverLayout.setOnClickListener(null);
        } else if (v == binding.applyView) {
            // 应用
            EventBus.getDefault().post(new MessageTemplateApplyEvent(1001, position));
            // Finishes immediately after posting the event (code 1001 with `position`) on the
            // default bus, so any subscriber handles the apply.
            finish();
        } else if (v == binding.copyView) {
            // 复制
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Title and template are joined with no separator: for example, "Title" and "Body"
            // produce "TitleBody". The clip label is "answer".
            ClipData clipData = ClipData.newPlainText("answer", template.getTitle() + template.getTemplate());
            cm.setPrimaryClip(clipData);
            // Confirms the copy with a short toast; the screen stays open.
            Toast.makeText(ModelEssayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * WebView 添加返回处理
     *
     * @param keyCode 按下按键的keyCode
     * @param event   keyCode相应的Event
     * @return 是否已处理该事件
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; all other keys go straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果当前展示的是webview, 返回文章，否则直接返回上一级
            if (binding.webView.getVisibility() == View.VISIBLE) {
                // Same essay-tab restore as the title bar back button.
                binding.essayTab.setTextColor(getColor(R.color.white));
                binding.essayTab.setBackground(getDrawable(R.drawable.bg_small_title_normal));
                binding.previewTab.setTextColor(getColor(R.color.small_title_selected));
                binding.previewTab.setBackground(getDrawable(R.drawable.bg_small_title_selected));
                binding.webView.setVisibility(View.GONE);
                binding.coverLayout.setVisibility(View.GONE);
                // Returns false without calling super, so the activity stays open after switching
                // back to the essay tab.
                return false;
            } else {
                // From the essay tab the activity finishes, and the key event still falls through
                // to the base class below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
