/*
 * Runs the picture-enhance screen: a before/after comparison that runs on its own, a points badge,
 * and a tap overlay that starts picture selection. A tap passes click, network and feature checks,
 * then opens the picker or asks for permissions, and those results lead back into choosePicture. A
 * chosen file reaches onMediaSelected and goes to a background ActionTask. compressPicture scales
 * a picture and calls uploadPicture, which copies it into the ai_pic_enhance folder and sends it
 * for audit. Audit and enhance results return through two activity-scoped view models, observed by
 * PicEnhanceResultCallback and UploadResultCallback, which share normalFilePath and
 * popVideoAnalysis with this fragment.
 */
package app.elmeto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import app.actions.CallbackAction;
import app.adapter.BaseBindFragment;
import app.aigc.ImageAuditViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.binding2.BoxPointsBinding;
import click.ClickUtils;
import app.common.ComparisonAutoRunTask;
import logging.Logger2;
import contract.PickMediaContract;
import contract.PickerContract;
import app.core.ResultFilter;
import app.download.LocalMediaCallback;
import app.jobs.ActionTask;
import app.render3.DeferredAction2;
import app.util.ActivityContextHelper;
import views.ViewFinder;

import chatperson.DialogueActionHandler;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopVideoAnalysis;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiComparisonImageView;
import com.privatro.libaipicenhance.R;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.metasearchaichat.IApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiPicEnhanceFragment extends BaseBindFragment<BasePresenter> implements LocalMediaCallback {

    /**
     * The default request code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Built once in createView from the root view plus the comparison image, points view, test
     * label and click overlay, then read by initViews, initData and releaseResources.
     */
    public BoxPointsBinding binding;

    public View uploadButton;
    public AiBoxPointsView pointsView;

    /**
     * Activity-scoped; its enhanceResult is observed by UploadResultCallback and is fed by the
     * upload that PicEnhanceResultCallback starts.
     */
    public AiPicEnhanceViewModel viewModel;

    /**
     * Takes the copied file for audit; its auditResult drives PicEnhanceResultCallback.
     */
    public ImageAuditViewModel imageUploadViewModel;
    /**
     * Path of the copied picture, set by uploadPicture just before the audit call;
     * PicEnhanceResultCallback uploads this file when the audit succeeds.
     */
    public String normalFilePath;

    /**
     * Registered with PickerContract; the album permission dialog uses it, and
     * PermissionResultCallback handles its result.
     */
    public ActivityResultLauncher pictureLauncher;

    /**
     * Registered with PickMediaContract; launched for the system photo picker with images only.
     */
    public ActivityResultLauncher permissionLauncher;

    /**
     * Dismissed by both result callbacks when a request ends or fails.
     */
    public PopVideoAnalysis popVideoAnalysis;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ai_pic_enhance, container, false);
        // Each required child is looked up in turn and id always holds the last one tried, so if
        // any lookup returns null the exception names exactly that missing view.
        int id = R.id.ai_auto_comparison;
        AiComparisonImageView comparisonImage = (AiComparisonImageView) ViewFinder.findChildViewById(id, view);
        if (comparisonImage != null) {
            id = R.id.ai_box_points;
            AiBoxPointsView boxPointsView = (AiBoxPointsView) ViewFinder.findChildViewById(id, view);
            if (boxPointsView != null) {
                id = R.id.container_bottom;
                // The bottom container, remind text and upload tag are only checked for presence;
                // the binding keeps the other four views.
                if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.tv_remind;
                    if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                        id = R.id.tv_test_enhance;
                        TextView label = (TextView) ViewFinder.findChildViewById(id, view);
                        if (label != null) {
                            id = R.id.tv_upload_tag;
                            if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                                id = R.id.view_click_upload;
                                View overlay = ViewFinder.findChildViewById(id, view);
                                if (overlay != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new BoxPointsBinding(root, comparisonImage, boxPointsView, label, overlay);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        int normalRes = R.mipmap.img_pic_enhance_normal;
        int effectRes = R.mipmap.img_pic_enhance_effect;
        binding.comparisonImage.setImageResources(effectRes, normalRes);
        AiComparisonImageView comparisonImage = binding.comparisonImage;
        // The task is created once and reused, so releaseResources can remove the same instance;
        // it is posted to run after 150 ms.
        if (comparisonImage.autoRunTask == null) {
            comparisonImage.autoRunTask = new ComparisonAutoRunTask(comparisonImage);
        }
        comparisonImage.autoRunHandler.postDelayed(comparisonImage.autoRunTask, 150L);
    }

    @Override
    public final void releaseResources() {
        AiComparisonImageView comparisonImage = binding.comparisonImage;
        // Cancels the auto-run post made in initViews, using the same task instance.
        comparisonImage.autoRunHandler.removeCallbacks(comparisonImage.autoRunTask);
    }

    @Override
    public final void initData() {

        new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();

        // The overlay is the click target; onClick compares the clicked view against this
        // reference, so clicks from any other view are ignored.
        uploadButton = binding.overlay;
        pointsView = binding.boxPointsView;

        binding.label.setVisibility(View.GONE);
        uploadButton.setOnClickListener(this);

        // The provider is scoped to the hosting activity, so both view models outlive this
        // fragment's view, and the observers below follow the activity's lifecycle.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());

        this.viewModel = viewModelProvider.get(AiPicEnhanceViewModel.class);
        viewModel.enhanceResult.observe(fragmentActivity, new UploadResultCallback(this));

        this.imageUploadViewModel = viewModelProvider.get(ImageAuditViewModel.class);
        imageUploadViewModel.auditResult.observe(fragmentActivity, new PicEnhanceResultCallback(this));
        PickerContract pickerContract = new PickerContract();
        // registerForActivityResult must be called before the fragment reaches the STARTED state,
        // so initData has to run early in the lifecycle.
        pictureLauncher = (ActivityResultLauncher) registerForActivityResult(pickerContract, new PermissionResultCallback(this));

        PickMediaContract requestMultiplePermissions = new PickMediaContract();
        permissionLauncher = (ActivityResultLauncher) registerForActivityResult(requestMultiplePermissions, new DialogueActionHandler(this));

    }

    /**
     * Compressing pictures.
     *
     * @param sourcePath The source picture.
     */
    public final void compressPicture(final String sourcePath) {
        // This timestamp names the compressed file, giving <millis>.jpg.
        final long currentTime = System.currentTimeMillis();
        final String photoFileDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_pic_enhance");

        // If decoding fails the bitmap stays null, no scaling happens and the source path is
        // uploaded unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);

        bitmap = FileUtils.rotateBitmapByExif(sourcePath, bitmap);

        boolean isNeedCompress = false;
        if (null != bitmap) {
            final int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();

            Logger2.info("dev realWidth=" + realWidth + ",realHeight=" + realHeight);
            // Scale the longer side down to 1024 pixels.
            if (realWidth > realHeight) {
                if (realWidth > 1024) {

                    // Example: 4000x3000 gives (int)(1024f / 4000 * 3000) = 768, so the bitmap
                    // becomes 1024x768; landscape pictures up to 1024 wide are left as they are.
                    realHeight = (int) ((float) 1024 / realWidth * realHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, realHeight, true);
                    isNeedCompress = true;
                    ResultFilter.logMessage("dev 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", realHeight);
                }
            } else {
                // Square and portrait pictures take this branch; for example 3000x4000 becomes
                // 768x1024 and 2048x2048 becomes 1024x1024.
                if (realHeight > 1024) {

                    int newWidth = (int) ((float) 1024 / realHeight * realWidth);
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, 1024, true);
                    isNeedCompress = true;
                    ResultFilter.logMessage("dev 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", newWidth);
                }
            }
        }
        // Only a scaled bitmap is written to disk; otherwise the source file goes to uploadPicture
        // directly.
        if (isNeedCompress) {
            String photoFileName = String.valueOf(currentTime);
            final String path = new File(photoFileDir,
                    photoFileName.concat(".").concat("jpg")).getPath();
            // Saving runs asynchronously; a non-empty returned path means the JPEG was written and
            // that file is uploaded, while an empty one falls back to the source picture.
            FileUtils.saveBitmapAsyncToPath(bitmap, new FileUtils.FileResultCallback() {
                @Override
                public void onResult(String filePath) {

                    Logger2.info("dev filePath=" + filePath);
                    if (!filePath.isEmpty()) {
                        Logger2.info("dev 压缩图片下载成功");
                        uploadPicture(filePath);
                    } else {
                        Logger2.info("dev 压缩图片下载失败,直接上传原图");
                        uploadPicture(sourcePath);
                    }
                }
            }, path);
        } else {
            Logger2.error("dev 不需要压缩,直接上传原图");
            Logger2.info("dev fromPath=" + sourcePath);
            uploadPicture(sourcePath);
        }
    }

    /**
     * Choose picture.
     */
    public final void choosePicture() {
        // Only states 1, 2 and 3 are handled; any other state makes the tap do nothing.
        int resultCode = PermissionChecker.getPermissionState(fragmentActivity);
        if (resultCode == 1 || resultCode == 2) {
            // Passing this fragment as the callback makes the picker deliver its choice to
            // onMediaSelected.
            SelectPictureActivity.start(fragmentActivity, "", AiFeatureTab.AI_PIC_ENHANCE.id, this);
        } else if (resultCode == 3) {
            // Once PermissionResultCallback has recorded a denial, the settings dialog with
            // request code 1002 is shown instead of asking again.
            if (!SpConfig.isStorePermissionDenied()) {
                if (!PermissionChecker.isPhotoPickerAvailable()) {
                    // Without the system photo picker, album permissions are requested through
                    // pictureLauncher; when granted, PermissionResultCallback calls choosePicture
                    // again.
                    UserManage.showPermissionDialog(fragmentActivity, (androidx.activity.result.ActivityResultLauncher) pictureLauncher,
                            fragmentActivity.getString(com.privatro.baselib.R.string.string_request_album_read_permission),
                            PermissionChecker.getAlbumPermissions());
                } else {
                    // The request's media type is set to images only before the photo picker is
                    // launched.
                    androidx.activity.result.h_2 request = new androidx.activity.result.h_2();
                    request.a = PickMediaContract.ImagesOnly.INSTANCE;
                    permissionLauncher.launch(request);
                }
            } else {
                PermissionChecker.showSettingsDialog(fragmentActivity,
                        1002, fragmentActivity.getString(com.privatro.baselib.R.string.string_request_album_read_permission));
            }
        }
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult supplier, String extra) {
        LocalPictureVideoResult localPictureVideoResult = supplier;
        // A missing result or URI is ignored silently, while a missing file path shows a toast.
        if (localPictureVideoResult == null || localPictureVideoResult.uri == null) {
            return;
        }
        if (TextUtils.isEmpty(localPictureVideoResult.filePath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        // The ActionTask runs off the main thread; every selection creates a new cached pool.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new ActionTask(this, localPictureVideoResult.uri, localPictureVideoResult, 3));
    }

    public final void uploadPicture(final String fromPath) {
        // The picture is copied under its own file name into the same ai_pic_enhance folder that
        // compressPicture writes to.
        final String photoFileDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_pic_enhance");
        String fileName = new File(fromPath).getName();

        // Queued on the UI thread before the copy starts, so it runs whatever the copy's outcome.
        fragmentActivity.runOnUiThread(new DeferredAction2(this, 6));

        FileUtils.downloadFileToDirAsync(fromPath, photoFileDir, fileName, new FileUtils.FileResultCallback() {
            @Override
            public void onResult(String filePath) {
                Logger2.info("写入成功 文件路径 = " + filePath);
                // An empty result path ends the flow here with no message to the user.
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    // Size in megabytes for the log only; for example 3,145,728 bytes gives 3.0.
                    float mb = file.length() / 1024f / 1024f;
                    Logger2.info("写入成功 文件大小 = " + mb + "mb");

                    fragmentActivity.runOnUiThread(new CallbackAction(AiPicEnhanceFragment.this, 4));

                    // normalFilePath must be set before the audit request, because a successful
                    // audit uploads the file named by this field.
                    normalFilePath = filePath;
                    imageUploadViewModel.uploadImageForAudit(filePath);
                }
            }
        });
    }

    @Override
    public final void onClick(View v) {
        // Checks run in this order: fast-click guard, network, feature check, then login or
        // picker.
        if (v == uploadButton) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if (!AppUtils.isNetworkAvailable(fragmentActivity)) {
                Toast.makeText(fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            Context context = (Context) ActivityContextHelper.unwrapContext(fragmentActivity);
            // When checkFuncUsable returns true, the tap stops here.
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PIC_ENHANCE.id)) {
                return;
            }
            // If this UserManage check is true, the login activity is started through the
            // customer-service listener with an empty Intent instead of opening the picker.
            if (UserManage.isHuaweiAndNotFirst()) {
                ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, new Intent());
            } else {
                choosePicture();
            }
        }
    }

    @Override
    public final void onResume() {
        // Points are shown only for VIP users and are never hidden here.
        super.onResume();
        // pointsView is assigned in initData, which must have run before the first onResume.
        if (UserManage.isVip()) {
            pointsView.setPointsCount(UserManage.getUserBean().imgEnhanceConsumerPoints);
            pointsView.setVisibility(View.VISIBLE);
        }
    }

}
