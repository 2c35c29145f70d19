/*
 * Shows a full-screen, swipeable pager of AI picture examples, with back, more, login, download,
 * draw and description actions laid over it. The list and start index come from the launching
 * intent; when the list is missing or empty, PictureDrawPresenter fetches it, and
 * onProductionResult then builds the pager through showExamples. The overlay controls are hidden
 * in landscape and shown in portrait, and an EventBus MessagePictureEvent with code 1001 also
 * flips them. Saving an image shares the savedPath field and request code 1002 across saveImage,
 * onRequestPermissionsResult and onActivityResult, so a save that is blocked on storage permission
 * can be retried after the user answers.
 */
package com.privatro.metasearchaichat.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.MessagePictureEvent;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopDetailMoreTools;
import com.privatro.baselib.pop.PopDetailPrompt;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PictureExamplePagerAdapter;
import com.privatro.metasearchaichat.ui.fragments.PicturePreviewFragment2;
import ui.screen.AiPicExampleDetailBinding;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.render3.ActionTask;
import app.render3.DeferredAction2;
import runners.PicBornErrorTask;
import helpers.ImgLoadFinishTask;
import debug.DebugLog;
import logging.Logger2;
import click.ClickUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener and as the callback for both presenter contracts; only
 * onProductionResult and the three picBorn methods of those contracts do any work here.
 */
public class AiPicExampleDetailActivity extends BaseBindActivity<BasePresenter>
        implements Contact.PicBornSinglePicCallBack, Contact.DrawingProductionView {
    public AiPicExampleDetailBinding binding;
    public ImageView backButton;
    public ImageView moreButton;
    public LinearLayout loginLayout;
    public LinearLayout downloadLayout;
    public LinearLayout drawLayout;
    public LinearLayout descriptionLayout;
    public ConstraintLayout contentLayout;
    public List<PictureExampleResultBean> exampleList;
    public int position;
    public Handler handler;
    /**
     * Empty until a download or draw tap builds a target path; the permission paths check for a
     * non-empty value before retrying saveImage with it.
     */
    public String savedPath = "";
    public AiPicExamplePageChangeListener pageChangeCallback;
    public PopDetailMoreTools moreToolsPopup;
    public PopDetailPrompt promptPopup;
    public PictureExamplePagerAdapter adapter;
    public PopPermissionTipWindow permissionTipWindow;
    /**
     * True while the overlay views are gone; onConfigurationChanged reads it before toggling so
     * the state always matches the orientation it acts on.
     */
    public boolean controlsHidden = false;
    /**
     * Start index used when the intent has no "position" extra.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Let the sensor decide the screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation; //获取屏幕方向
        DebugLog.log("屏幕方向 = ", ori);
        // In landscape the current configuration is re-applied with the current display metrics;
        // in portrait resources are left as they are.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            getResources().updateConfiguration(mConfiguration, getResources().getDisplayMetrics());
        } 
        // Use view binding to inflate the layout
        binding = AiPicExampleDetailBinding.inflate(getLayoutInflater());
        // initViews reads every view from this binding, so it relies on this method having run
        // first.
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.black), false);
        // Needed for onEvent to receive MessagePictureEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getWindow().setNavigationBarColor(getColor(R.color.black));
        FunnelReporter.getInstance();

        // Main-looper handler; the login tap uses it to post a delayed task after finish().
        handler = new Handler(Looper.getMainLooper());

        // Initialize views
        backButton = (ImageView) binding.backButton;
        moreButton = (ImageView) binding.moreButton;
        contentLayout = binding.contentLayout;
        loginLayout = binding.loginLayout;
        downloadLayout = (LinearLayout) binding.downloadLayout;
        drawLayout = (LinearLayout) binding.drawLayout;
        descriptionLayout = (LinearLayout) binding.descriptionLayout;

        // All six views route to onClick, which tells them apart by comparing the clicked view
        // with these fields.
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        drawLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        // Watermark audit hides both paid actions whatever the VIP state; otherwise a VIP forces
        // download visible, and a non-VIP keeps the layout's own visibility. onResume repeats this
        // so a change made while the screen was away is picked up.
        if (UserManage.isWaterMarkAudit()) {
            binding.downloadLayout.setVisibility(View.GONE);
            binding.drawLayout.setVisibility(View.GONE);
        } else if (UserManage.isVip()) {
            downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData() {
        Intent intent = this.getIntent();
        Serializable serializable = intent.getSerializableExtra("exampleList");
        position = intent.getIntExtra("position", DEFAULT_INT);
        // Any extra that is not a List leaves exampleList null and falls through to a network
        // load; the cast does not check the element type.
        if (serializable instanceof List) {
            exampleList = (List<PictureExampleResultBean>) serializable;
        }
        // A missing list and an empty one are treated the same; the loading state stays until
        // onProductionResult hides it, while position still comes from the intent.
        if (exampleList == null || exampleList.isEmpty()) {
            showLoading();
            // 获取图片作品列表结果
            PictureDrawPresenter drawPresenter = new PictureDrawPresenter(this);
            drawPresenter.loadPictureResult();
        } else {
            showExamples();
        }
    }

    /**
     * Every call flips the same four views together, so two calls restore the original state.
     */
    public final void toggleControls() {
        controlsHidden = !controlsHidden;
        if (controlsHidden) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.overlayView.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.moreButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void releaseResources() {
        // Removes the callback registered in showExamples.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Code 1001 is only handled on RESULT_OK and is forwarded to the report popup
                    // held by the more-tools popup.
                    if (moreToolsPopup.reportPopup != null) {
                        moreToolsPopup.reportPopup.handlePickedImage(intent);
                    }
                    break;
            }
        }
        // Code 1002 is handled whatever the result code: if write permission is now granted and a
        // path was stored, the save is attempted again.
        if (requestCode == 1002) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (!savedPath.equals("")) {
                    saveImage(savedPath);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == moreButton) {
            if (moreToolsPopup == null) {
                moreToolsPopup = new PopDetailMoreTools(this);
            }
            // Each open marks the popup as reported and hides its delete entry before anchoring it
            // to the more button.
            moreToolsPopup.reported = true;
            moreToolsPopup.deleteView.setVisibility(View.GONE);
            moreToolsPopup.showPopupWindow(moreButton);
        } else if (v == loginLayout) {
            UserManage.isVip();
            finish();
            // The activity finishes first, then ActionTask with code 7 runs 200 ms later on the
            // main looper.
            handler.postDelayed(new ActionTask(this, 7), 200L);
        } else if (v == downloadLayout) {
            String temPath = FileUtils.getAiboxFilesDir(AppInitializer.application, "born");
            // Gives a name such as born/aipic_<millis>_example.jpg; the millisecond stamp keeps
            // taps from sharing a file. The URL comes from the entry at position, which must index
            // exampleList.
            savedPath = temPath + "/aipic_" + System.currentTimeMillis() + "_example.jpg";
            FileDownParam param = new FileDownParam();
            param.setUrl(exampleList.get(position).getShowImgUrl());
            param.setOutPath(savedPath);
            // 下载完成回调监听
            param.setOnFileWriteCallback(new AiPicExampleDownloadListener(this));
            FileUtils.downloadByParam(param);
        } else if (v == drawLayout) {
            // VIPs get the same download as the download button but with a different completion
            // callback; others are sent to the limit handler for the AI drawing tab.
            boolean isVip = UserManage.isVip();
            if (isVip) {
                String temPath = FileUtils.getAiboxFilesDir(AppInitializer.application, "born");
                savedPath = temPath + "/aipic_" + System.currentTimeMillis() + "_example.jpg";
                FileDownParam param = new FileDownParam();
                param.setUrl(exampleList.get(position).getShowImgUrl());
                param.setOutPath(savedPath);
                // 下载完成回调监听
                param.setOnFileWriteCallback(new AiPicExampleDownloadCallback(this));
                FileUtils.downloadByParam(param);
            } else {
                Context context = (Context) new WeakReference<>(this).get();
                FuncPermChecker.handleLimitReached(AiFeatureTab.AI_DRAWING.id);
            }
        } else if (v == descriptionLayout) {
            // 描述部分的点击事件
            ViewAnimationBuilder animator = new ViewAnimationBuilder();
            animator.init(this);
            animator.target = contentLayout;
            // Animates contentLayout's Y translation, using its measured height as one end value.
            animator.animateTranslationY(300, 0, contentLayout.getMeasuredHeight());
            animator.startAnimator(0);
            // The prompt popup and its dismiss listener are created once; the text is refreshed on
            // every tap from the entry at the current position.
            if (promptPopup == null) {
                promptPopup = new PopDetailPrompt(this);
                promptPopup.setOnDismissListener(new AiPicExampleDismissListener(this));
            }
            PictureExampleResultBean result = exampleList.get(position);
            promptPopup.contentView.setText(result.getDescription());
            promptPopup.showPopupWindow();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The more-tools popup is closed on any configuration change before the controls are
        // adjusted.
        if (moreToolsPopup != null && moreToolsPopup.isShowing()) {
            moreToolsPopup.dismiss();
        }
        // Landscape hides the controls, portrait shows them, and any other orientation leaves them
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!controlsHidden) {
                // Hide UI elements in landscape
                toggleControls();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (controlsHidden) {
                toggleControls();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagePictureEvent event) {
        // Codes other than 1001 are ignored.
        if (event.getMessageCode() == 1001) {
            toggleControls();
        }
    }

    @Override
    public final void onProductionResult(int errCode, int eventType, String desc, List<PictureExampleResultBean> results) {
        // errCode and eventType are not consulted; the returned list replaces exampleList and is
        // shown as given.
        hideLoading();
        this.exampleList = results;
        showExamples();
    }
    

    @Override
    public final void picBornError(long taskID, String desc) {
        // Each of the three picBorn callbacks hides loading and then posts a task with a numeric
        // code to the UI thread.
        hideLoading();
        runOnUiThread(new PicBornErrorTask(this, 6));
    }

    @Override
    public final void picBornIllegal(long taskID, String desc) {
        hideLoading();
        runOnUiThread(new DeferredAction2(this, 9));
    }

    @Override
    public final void picBornImgLoadFinish(long taskID, String desc, String path, String thumbnails) {
        hideLoading();
        runOnUiThread(new ImgLoadFinishTask(this, 6));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the tip window that saveImage opened just before it requested permission.
        permissionTipWindow.dismiss();

        // Saves when write is granted, or when read is granted and a path is stored. For example,
        // with write denied, read granted and a path set, saveImage runs; with both denied, the
        // denial is recorded so the next saveImage shows requestWithTip instead.
        if (requestCode == 1002) {
            // 检查权限是否被允许
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    !(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            !savedPath.equals(""))) {
                SpConfig.setStorePermissionDenied();
            } else {
                saveImage(savedPath);
            }
        }
    }

    public final void saveImage(String path) {
        // From Android Q upward no permission is checked; below it, both storage permissions must
        // be not denied. The toast reports whether saveMediaFile succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)) {
            boolean result = AppUtils.saveMediaFile(this, path);
            Toast.makeText(this, result ? "图片已保存至相册" : "图片已失效，请重新生成", Toast.LENGTH_SHORT).show();
        } else {
            // The first refusal shows the tip window and the system prompt under 1002; once a
            // denial is recorded, PermissionChecker.requestWithTip is used instead.
            if (!SpConfig.isStorePermissionDenied()) {
                permissionTipWindow = new PopPermissionTipWindow(this, "【申请手机存储权限，用于保存图片到手机】");
                permissionTipWindow.showPopupWindow();
                ActivityCompat.requestPermissions(this, PermissionChecker.permissions, 1002);
            } else {
                PermissionChecker.requestWithTip(this, 1002, "请开启手机存储权限，为您提供下载图片功能");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the audit and VIP visibility rule from initViews each time the screen
        // returns.
        if (UserManage.isWaterMarkAudit()) {
            binding.downloadLayout.setVisibility(View.GONE);
            binding.drawLayout.setVisibility(View.GONE);
        } else if (UserManage.isVip()) {
            downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showExamples() {
        // A new adapter is built on each call, with one PicturePreviewFragment2 per entry, each
        // given the entry's show-image URL as "pic_path".
        adapter = new PictureExamplePagerAdapter(this);
        adapter.examples = exampleList;
        for (int i = 0; i < exampleList.size(); i++) {
            PictureExampleResultBean bean = exampleList.get(i);
            PicturePreviewFragment2 fragment = new PicturePreviewFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("pic_path", bean.getShowImgUrl());
            fragment.setArguments(bundle);
            adapter.fragments.add(fragment);
        }
        // Stops the pager from restoring its own saved state, so the page shown always comes from
        // position.
        binding.viewPager.setSaveEnabled(false);
        binding.viewPager.setAdapter(adapter);
        this.pageChangeCallback = new AiPicExamplePageChangeListener(this);
        Logger2.log("logtag " + "当前需要选中的 Fragment Position = " + position);
        // The callback is registered before the jump, so it also sees the initial selection;
        // passing false jumps there without a smooth scroll.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * The remaining contract callbacks are left empty on this screen.
     */
    @Override
    public final void onTopExampleType(int errCode, String desc, List<PictureTopExampleBean> topExamples) {

    }

    @Override
    public final void onPreWordsResult(int errCode, int eventType, String desc, List<PictureExampleResultBean> results) {

    }

    @Override
    public final void onRandomInsResult(int errCode, String desc, List<IncantationBean> beans) {
    }

    @Override
    public final void onSendDrawTaskResult(int errCode, String desc, AiDrawTaskBean result) {

    }
}
