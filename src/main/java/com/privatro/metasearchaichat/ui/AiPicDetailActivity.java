/*
 * Shows the finished AI pictures from the local database in a ViewPager2 and lets the user
 * regenerate one from its stored prompt, edit it with new text (sending the stored image as
 * base64), open it, save it to the gallery or read its prompt. Each generation inserts a prompt
 * row and a picture row that share one talkId. pictureId then moves to the new picture row, so
 * later actions on the page act on that row. PictureDrawPresenter starts the drawing, and results
 * come back through the Contact callbacks, each posted to the UI thread. EventBus registration
 * follows the onResume/onStop pair.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.MessagePictureEvent;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopDetailMoreTools;
import com.privatro.baselib.pop.PopDetailPrompt;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.TaskResultRunnable;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PicPagerAdapter;
import com.privatro.metasearchaichat.ui.fragments.PicturePreviewFragment;
import com.privatro.metasearchaichat.viewmodel.AiPicViewModel;

import click.ClickUtils;
import ui.screen.ActivityAiPicDetailBinding;
import debug.DebugLog;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.util.ActivityContextHelper;
import helpers.ImgLoadFinishTask;
import app.util.ReloadTask;
import logging.Logger2;
import app.camera2.DelayedShowTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiPicDetailActivity extends BaseBindActivity<BasePresenter> implements Contact.PicBornSinglePicCallBack, Contact.DrawingProductionView {
    /**
     * Row id of the picture that the page's actions work on; it starts from the intent and is
     * replaced by each newly inserted picture row.
     */
    public long pictureId;
    /**
     * Row id from the intent; onResume loads it to decide whether to register this activity as the
     * single-picture callback.
     */
    public long lastPictureId;
    /**
     * Raw list of AiPicDbDataEntity picture rows (dataType 2, finished), in DAO load order, shared
     * with the pager adapter.
     */
    public ArrayList picList;
    public int currentPosition;
    public PictureDrawPresenter generatePresenter;
    public PopDetailMoreTools moreToolsPopup;
    public PopPermissionTipWindow permissionTipWindow;
    public static final int INVALID_ID = 0;
    public PicPagerAdapter pagerAdapter;
    public AiPicPageChangeListener pageListener;
    public ImageView backButton;
    public ImageView moreButton;
    public ConstraintLayout anchorLayout;
    public LinearLayout regenerateLayout;
    public LinearLayout downloadLayout;
    public LinearLayout saveLayout;
    public LinearLayout promptLayout;
    public PopDetailPrompt promptPopup;
    public ActivityAiPicDetailBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Lets the sensor rotate the screen; when it starts in landscape, the current
        // configuration is applied again to the resources before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        DebugLog.log("屏幕方向 = ", orientation);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        binding = ActivityAiPicDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_03), false);
        new Handler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
        generatePresenter = new PictureDrawPresenter(this);
        backButton = binding.backButton;
        moreButton = binding.moreButton;
        anchorLayout = binding.anchorLayout;
        regenerateLayout = binding.regenerateLayout;
        downloadLayout = binding.downloadLayout;
        saveLayout = binding.saveLayout;
        promptLayout = binding.promptLayout;
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        regenerateLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        promptLayout.setOnClickListener(this);
        // The watermark-audit check takes priority and hides both download and save; only when it
        // is off does VIP status make download visible.
        if (UserManage.isWaterMarkAudit()) {
            binding.downloadLayout.setVisibility(View.GONE);
            binding.saveLayout.setVisibility(View.GONE);
        } else if (UserManage.isVip()) {
            downloadLayout.setVisibility(View.VISIBLE);
        }
        binding.moreLayout.setOnClickListener(this);
        binding.generateLayout.setOnClickListener(this);
        AiPicViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiPicViewModel.class);
        // Status messages from AiPicViewModel are handled by AiPicDetailObserver for as long as
        // this activity's lifecycle is active.
        viewModel.statusMessage.observe(this, new AiPicDetailObserver(this));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to INVALID_ID (0).
        pictureId = intent.getLongExtra("KEY_BORN_PIC_ID", INVALID_ID);
        lastPictureId = intent.getLongExtra("KEY_LAST_BORN_PIC_ID", INVALID_ID);
        // True only for pictureId of 3 or more (for example 3 - 1 = 2 > 1), so a row at id - 1 can
        // exist to be checked by the two visibility rules.
        if (pictureId - 1 > 1) {
            binding.moreLayout.setVisibility(isWithinRebornWindow() ? View.VISIBLE : View.GONE);
            binding.regenerateLayout.setVisibility(shouldShowRebornButton() ? View.VISIBLE : View.GONE);
        }
        // The pager is built after the ids are read, because loadPictureList selects the page
        // whose row id equals pictureId.
        loadPictureList();
    }

    @Override
    public final void releaseResources() {
        // Pairs with the registration in loadPictureList.
        binding.pageView.unregisterOnPageChangeCallback(pageListener);
    }

    /**
     * True when the current row has base64 data and its talkId, read as epoch milliseconds, is no
     * more than 14 days (1,209,600,000 ms) old; a row created 15 days ago gives false. An empty
     * base64 gives false before talkId is parsed.
     */
    public final boolean isWithinRebornWindow() {
        AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
        if (TextUtils.isEmpty(entity.picBase64)) {
            return false;
        } else {
            long talkId = Long.parseLong(entity.talkId);
            return !(System.currentTimeMillis() - talkId > TimeUnit.DAYS.toMillis(14L));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 carries a picked image for the report popup in the more-tools menu; request
        // 1002 comes back from the storage-permission flow and retries the save only if write
        // access is now granted.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (moreToolsPopup.reportPopup != null)
                moreToolsPopup.reportPopup.handlePickedImage(data);
        }
        if (requestCode == 1002) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                savePictureToAlbum(pictureId);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Rapid repeated clicks are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) return;

        if (view == backButton) {
            // Back first closes the edit overlay and restores the more button under the 14-day
            // rule; only when no overlay is shown does it finish the activity.
            if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                binding.moreLayout.setVisibility(isWithinRebornWindow() ? View.VISIBLE : View.GONE);
                binding.overlayLayout.setVisibility(View.GONE);
            } else finish();
        } else if (view == moreButton) {
            if (moreToolsPopup == null) moreToolsPopup = new PopDetailMoreTools(this);
            // The popup is created once and reused, but it is pointed at the current pictureId
            // each time, since that id changes after every generation.
            moreToolsPopup.entityId = pictureId;
            moreToolsPopup.showPopupWindow(moreButton);
        } else if (view == regenerateLayout) {
            // Only one generation may run at a time; a pending one blocks the request with a
            // toast.
            if (UserManage.hasPicBornLoading()) {
                Toast.makeText(this, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            } else {
                Context currentActivity = new WeakReference<>(this).get();
                // Returns early when FuncPermChecker.checkFuncUsable reports true for the drawing
                // feature, before loading is shown.
                if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_DRAWING.id)) return;
                showLoading();
                long currentTimeMillis = System.currentTimeMillis();
                AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
                // For an edited picture (imgType 200), the row at pictureId - 1 is the prompt row
                // that rebornPicture inserted just before it, and its base64 is the source image
                // to edit again.
                if (aiPicDbDataEntity.imgType == 200) {
                    AiPicDbDataEntity lastEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId - 1);
                    if (lastEntity == null || TextUtils.isEmpty(lastEntity.picBase64)) {
                        Toast.makeText(this, "原图片已失效，请重新生成！", Toast.LENGTH_SHORT).show();
                    } else {
                        rebornPicture(lastEntity.picBase64);
                    }
                } else {
                    // For other pictures, a new prompt row (dataType 1) and picture row (dataType
                    // 2) are stored with the same talkId, the picture row linked by promptId,
                    // copying the old prompt, size and image type.
                    AiPicDbDataEntity aiPicDbPromptEntity = new AiPicDbDataEntity();
                    aiPicDbPromptEntity.talkId = String.valueOf(currentTimeMillis);
                    aiPicDbPromptEntity.dataType = 1;
                    aiPicDbPromptEntity.picPikPrompt = aiPicDbDataEntity.picPikPrompt;
                    aiPicDbPromptEntity.picPikEnPrompt = aiPicDbDataEntity.picPikEnPrompt;
                    long promptId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(aiPicDbPromptEntity);
                    Logger2.log("devlan newAiPicDbPromptEntity.picPikPrompt = " + aiPicDbDataEntity.picPikPrompt);

                    AiPicDbDataEntity newAiPicDbPicEntity = new AiPicDbDataEntity();
                    newAiPicDbPicEntity.talkId = String.valueOf(currentTimeMillis);
                    newAiPicDbPicEntity.promptId = promptId;
                    newAiPicDbPicEntity.dataType = 2;
                    newAiPicDbPicEntity.picPikPrompt = aiPicDbDataEntity.picPikPrompt;
                    newAiPicDbPicEntity.picPikEnPrompt = aiPicDbDataEntity.picPikEnPrompt;
                    newAiPicDbPicEntity.pictureWidth = aiPicDbDataEntity.pictureWidth;
                    newAiPicDbPicEntity.pictureHeight = aiPicDbDataEntity.pictureHeight;
                    newAiPicDbPicEntity.sizeRatio = aiPicDbDataEntity.sizeRatio;
                    newAiPicDbPicEntity.imgType = aiPicDbDataEntity.imgType;
                    long picId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(newAiPicDbPicEntity);
                    // From here on the page's actions target the new row.
                    pictureId = picId;
                    Logger2.log("devlan newAiPicDbPicEntity.picPikPrompt = " + aiPicDbDataEntity.picPikPrompt);

                    String model = UserManage.getPictureOldModel().videoStyle.toString();
                    // Text-to-image request carrying the new row id, the stored prompt and ratio,
                    // and the style of the user's saved model.
                    generatePresenter.startDraw(this, picId, "", 0, aiPicDbDataEntity.picPikPrompt, aiPicDbDataEntity.sizeRatio, model, 1, 0, "");
                }
            }

        } else if (view == downloadLayout) {
            AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
            if (aiPicDbDataEntity != null) FileOpener.openFile(this, aiPicDbDataEntity.picFilePath, "image/*");

        } else if (view == saveLayout) {
            // Saving is a VIP action; other users go to the limit-reached handler instead.
            if (!UserManage.isVip()) {
                Context currentActivity = new WeakReference<>(this).get();
                FuncPermChecker.handleLimitReached(AiFeatureTab.AI_DRAWING.id);
                return;
            }
            savePictureToAlbum(pictureId);

        } else if (view == promptLayout) {
            // Slides the bottom anchor bar down by its measured height over 300 before the prompt
            // popup opens; AiPicDetailDismissListener handles the popup's dismissal.
            ViewAnimationBuilder animator = new ViewAnimationBuilder();
            animator.init(this);
            animator.target = anchorLayout;
            animator.animateTranslationY(300, 0, anchorLayout.getMeasuredHeight());
            animator.startAnimator(0);
            if (promptPopup == null) {
                promptPopup = new PopDetailPrompt(this);
                promptPopup.setOnDismissListener(new AiPicDetailDismissListener(this));
            }
            // The prompt is read again from the database each time, so it matches the current
            // pictureId.
            promptPopup.contentView.setText(DbMigrationHelper.loadAiPicDbDataEntity(pictureId).picPikPrompt);
            promptPopup.showPopupWindow();
        } else if (view == binding.moreLayout) {
            // Swaps the more button for the overlay holding the edit input; back and the Back key
            // reverse this.
            binding.moreLayout.setVisibility(View.GONE);
            binding.overlayLayout.setVisibility(View.VISIBLE);
        } else if (view == binding.generateLayout) {
            SpConfig.setLastCreatePictureType(0);
            Context currentActivity = new WeakReference<>(this).get();
            if (SpConfig.getLastCreatePictureType() == 1) {
                if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdE)) return;
            } else if (SpConfig.getLastCreatePictureType() == 2) {
                if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdF)) return;
            } else {
                if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_DRAWING.id)) return;
            }
            // When that UserManage check holds, the user is sent to LoginActivity with an answer
            // flag and the edit stops.
            boolean hasSkipLogin = false;
            if (UserManage.isHuaweiAndNotFirst()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isHwGetAiAnswer", true);
                startActivity(intent);
                hasSkipLogin = true;
            }
            if (hasSkipLogin) return;
            if (UserManage.hasPicBornLoading()) {
                Toast.makeText(this, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }

            // Edits need typed text; the trimmed input must not be empty.
            String content = binding.promptEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请描述你想要的修改", Toast.LENGTH_SHORT).show();
                return;
            }

            showLoading();
            AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
            // The current row's base64 is the source image; rebornPicture returns without starting
            // anything when it or the row's file path is empty.
            rebornPicture(aiPicDbDataEntity.picBase64);
        }
    }

    /**
     * Starts an image-to-image edit of the current picture and stores it as a new pair of rows,
     * moving pictureId to the new picture row.
     */
    public final void rebornPicture(String picBase64) {
        AiPicDbDataEntity rebornAiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
        // Both the passed base64 and the current row's file path must be non-empty, otherwise
        // nothing is inserted or sent.
        if (TextUtils.isEmpty(picBase64) || TextUtils.isEmpty(rebornAiPicDbDataEntity.picFilePath)) return;

        String inputText = binding.promptEditText.getText().toString().trim();
        String picFilePath = rebornAiPicDbDataEntity.picFilePath;
        String picBase64Data = rebornAiPicDbDataEntity.picBase64;
        // 未输入新描述时，优先使用上一张图片的文件与数据
        if (pictureId - 1 > 1) {
            if (TextUtils.isEmpty(inputText)) {
                AiPicDbDataEntity lastEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId - 1);
                picFilePath = TextUtils.isEmpty(lastEntity.picFilePath) ? rebornAiPicDbDataEntity.picFilePath : lastEntity.picFilePath;
                picBase64Data = TextUtils.isEmpty(lastEntity.picBase64) ? rebornAiPicDbDataEntity.picBase64 : lastEntity.picBase64;
            }
        }
        // Typed text wins; an empty box reuses the stored prompt.
        String prompt = TextUtils.isEmpty(inputText) ? rebornAiPicDbDataEntity.picPikPrompt : inputText;
        // The user's reborn counter is reset to 0 and saved before the request starts.
        UserManage.getUserBean().aiPicRebornCount = 0;
        UserManage.saveUserBean();
        showLoading();
        String talkId = String.valueOf(System.currentTimeMillis());
        AiPicDbDataEntity aiPicDbPromptEntity = new AiPicDbDataEntity();
        aiPicDbPromptEntity.talkId = talkId;
        // The prompt row (dataType 4, picBornState -1) stores the source file path and base64,
        // which is what the imgType 200 branch of the regenerate click later reads back at id - 1.
        aiPicDbPromptEntity.dataType = 4;
        aiPicDbPromptEntity.picPikPrompt = prompt;
        aiPicDbPromptEntity.picBornState = -1;
        aiPicDbPromptEntity.picFilePath = picFilePath;
        aiPicDbPromptEntity.picBase64 = picBase64Data;
        long promptId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(aiPicDbPromptEntity);
        AiPicDbDataEntity newAiPicDbPicEntity = new AiPicDbDataEntity();
        newAiPicDbPicEntity.talkId = talkId;
        newAiPicDbPicEntity.promptId = promptId;
        newAiPicDbPicEntity.dataType = 2;
        newAiPicDbPicEntity.picPikPrompt = prompt;
        newAiPicDbPicEntity.pictureModelCode = rebornAiPicDbDataEntity.pictureModelCode;
        newAiPicDbPicEntity.pictureWidth = rebornAiPicDbDataEntity.pictureWidth;
        newAiPicDbPicEntity.pictureHeight = rebornAiPicDbDataEntity.pictureHeight;
        newAiPicDbPicEntity.sizeRatio = rebornAiPicDbDataEntity.sizeRatio;
        // Marked as an edited picture, which shouldShowRebornButton and the regenerate click treat
        // specially.
        newAiPicDbPicEntity.imgType = 200;
        long picId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(newAiPicDbPicEntity);
        pictureId = picId;
        String model = UserManage.getPictureOldModel().videoStyle.toString();
        // Clears the input so the next edit starts empty.
        binding.promptEditText.setText("");
        // The base64 sent to the presenter is the method argument; picBase64Data is stored only in
        // the prompt row.
        generatePresenter.startDrawWithParams(this, picId, "", 0, TextUtils.isEmpty(prompt) ? rebornAiPicDbDataEntity.picPikPrompt : prompt, rebornAiPicDbDataEntity.sizeRatio, model, 200, 0, "", picBase64);
    }

    public final void savePictureToAlbum(long pictureId) {
        // Below Android 10 (API 29) both storage permissions are needed; from Android 10 on the
        // save goes straight to AppUtils.saveMediaFile.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // The first denial path shows a tip and asks the system with request code 1002;
                // once a denial has been recorded, PermissionChecker shows its own tip with the
                // same code instead, whose result arrives in onActivityResult.
                if (!SpConfig.isStorePermissionDenied()) {
                    permissionTipWindow = new PopPermissionTipWindow(this, "【申请手机存储权限，用于保存图片到手机】");
                    permissionTipWindow.showPopupWindow();
                    ActivityCompat.requestPermissions(this, PermissionChecker.storagePermissions, 1002);
                } else {
                    PermissionChecker.showPermissionTip(this, 1002, "请开启手机存储权限，为您提供下载图片功能");
                }
                return;
            }
        }
        // The toast reports whether saving the stored file path succeeded; a failed save is
        // reported as an expired picture.
        boolean released = AppUtils.saveMediaFile(this, DbMigrationHelper.loadAiPicDbDataEntity(pictureId).picFilePath);
        Toast.makeText(this, released ? "图片已保存至相册" : "图片已失效，请重新生成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        DebugLog.log("devlan 屏幕方向更新 orientation = ", orientation);
        // Only landscape changes are logged to the server; both orientations close the prompt
        // popup and the report popup.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) UserManage.reportLog(this, "screen_orientation", "&orientation=land");
        if (promptPopup != null) promptPopup.dismiss();
        if (moreToolsPopup != null) if (moreToolsPopup.reportPopup != null) moreToolsPopup.reportPopup.dismiss();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(MessagePictureEvent event) {
        Logger2.log("ykz onEvent=" + event.getMessageCode());
        // This message code toggles the bottom anchor bar and the toggle group together, so they
        // are always both shown or both hidden.
        if (event.getMessageCode() == 7011448) {
            if (binding.anchorLayout.getVisibility() == View.VISIBLE) {
                binding.toggleGroup.setVisibility(View.GONE);
                binding.anchorLayout.setVisibility(View.GONE);
            } else {
                binding.toggleGroup.setVisibility(View.VISIBLE);
                binding.anchorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the edit overlay is visible, Back closes it and returns false without passing the
        // key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.overlayLayout.getVisibility() == View.VISIBLE) {
            binding.moreLayout.setVisibility(isWithinRebornWindow() ? View.VISIBLE : View.GONE);
            binding.overlayLayout.setVisibility(View.GONE);
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTipWindow != null) permissionTipWindow.dismiss();
        if (requestCode == 1002) {
            // The denial is recorded only when both permissions are refused, which sends later
            // saves to the PermissionChecker tip; otherwise the save is retried with the current
            // pictureId.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) SpConfig.setStorePermissionDenied();
            else savePictureToAlbum(pictureId);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log("devlan 图片详情页 onResume");
        // Registers again after onStop unregistered; the check avoids registering twice when
        // initViews already did so in this start.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The shared DAO session is opened lazily from the application database when no session
        // exists yet.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        AiPicDbDataEntity aiPicDbDataEntity = (AiPicDbDataEntity) DbMigrationHelper.daoSession.aiPicDbDataDao.load(lastPictureId);
        // Callbacks from the single-picture generation are routed here only when the row from the
        // intent has picBornState above -1.
        if (aiPicDbDataEntity.picBornState > -1) UserManage.picBornSinglePicCallBack = this;
        int num = UserManage.getUserBean().aiDrawImg2ImgPoints;
        // VIP users see the download button and their image-to-image points count; the points view
        // is hidden for everyone else.
        if (UserManage.isVip()) {
            downloadLayout.setVisibility(View.VISIBLE);
            binding.pointsView.setPointsCount(num);
            binding.pointsView.setVisibility(View.VISIBLE);
        } else binding.pointsView.setVisibility(View.GONE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The subscriber is unregistered in onStop and registered again in onResume, so a stopped
        // activity that resumes receives events again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPreWordsResult(int code, int userId, String error, List<PictureExampleResultBean> list) { }

    @Override
    public final void onTopExampleType(int code, String error, List<PictureTopExampleBean> list) { }

    @Override
    public final void onProductionResult(int code, int userId, String error, List<PictureExampleResultBean> list) { }

    @Override
    public final void onRandomInsResult(int code, String error, List<IncantationBean> list) { }

    /**
     * Presenter result for the draw request; it is handed to a TaskResultRunnable on the UI thread
     * along with the code, data and error.
     */
    @Override
    public final void onSendDrawTaskResult(int code, String error, AiDrawTaskBean data) {
        runOnUiThread(new TaskResultRunnable(this, code, data, error, 1));
    }

    @Override
    public final void picBornImgLoadFinish(long entityId, String url, String destFilePath, String base64) {
        // Each picture-born callback only posts a task to the UI thread; the entity id, URL, path
        // and base64 are not read here.
        runOnUiThread(new ImgLoadFinishTask(this, 9));
    }

    @Override
    public final void picBornIllegal(long entityId, String error) {
        runOnUiThread(new ReloadTask(this, 10));
    }

    @Override
    public final void picBornError(long entityId, String error) {
        runOnUiThread(new DelayedShowTask(this, 4));
    }

    /**
     * Decides whether the regenerate button shows: imgType 4 never, imgType 200 only when the
     * previous row exists, has base64 and its talkId is at most 14 days old, and any other type
     * always.
     */
    public final boolean shouldShowRebornButton() {
        AiPicDbDataEntity lastEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId - 1);
        AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(pictureId);
        if (aiPicDbDataEntity.imgType == 4) return false;
        // 如果是重新生成图片
        else if (aiPicDbDataEntity.imgType == 200) {
            if (lastEntity == null) {
                return false;
            } else {
                if (TextUtils.isEmpty(lastEntity.picBase64)) {
                    return false;
                } else {
                    long talkId = Long.parseLong(lastEntity.talkId);
                    return !(System.currentTimeMillis() - talkId > TimeUnit.DAYS.toMillis(14L));
                }
            }
        } else return true;
    }

    /**
     * Builds the pager from every finished picture row (dataType 2) and opens it on the page whose
     * row id equals pictureId.
     */
    public final void loadPictureList() {
        AiPicDbDataEntity currentEntity = null;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        List<AiPicDbDataEntity> list = DbMigrationHelper.daoSession.aiPicDbDataDao.loadAll();
        picList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            currentEntity = list.get(i);
            if (currentEntity.dataType == 2 && currentEntity.getIsPicBornFinished()) {
                picList.add(currentEntity);
            }
        }
        // If no row matches pictureId, currentPosition keeps its earlier value, which is 0 on
        // first load.
        for (int i = 0; i < picList.size(); i++) {
            currentEntity = (AiPicDbDataEntity) picList.get(i);
            if (pictureId == currentEntity._id) currentPosition = i;
        }
        // 创建 Adapter
        pagerAdapter = new PicPagerAdapter(this);
        pagerAdapter.picList = picList;
        // One PicturePreviewFragment per picture, each told its row id through the same key the
        // intent used.
        for (int i = 0; i < picList.size(); i++) {
            currentEntity = (AiPicDbDataEntity) picList.get(i);
            PicturePreviewFragment fragment = new PicturePreviewFragment();
            Bundle args = new Bundle();
            args.putLong("KEY_BORN_PIC_ID", currentEntity._id);
            fragment.setArguments(args);
            pagerAdapter.fragments.add(fragment);
        }
        // 设置 ViewPager2
        binding.pageView.setSaveEnabled(false);
        binding.pageView.setAdapter(pagerAdapter);
        // 监听页面变化
        pageListener = new AiPicPageChangeListener(this);
        Logger2.logFull("devlan 当前需要选中的 Fragment Position = " + currentPosition);
        // The listener is registered before the initial selection, so it also sees the jump to
        // currentPosition.
        binding.pageView.registerOnPageChangeCallback(pageListener);
        // 设置当前选中的 Fragment
        binding.pageView.setCurrentItem(currentPosition, false); // 跳转到目标 Fragment，不带滑动动画
    }
}
