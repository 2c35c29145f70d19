/*
 * Screen for the picture-mosaic feature. It shows an auto-playing before/after comparison and an
 * upload button that, depending on network and permission state, opens the in-app picture
 * selector, the system photo picker, a permission dialog or a settings guide. A chosen image path
 * is sent to ImageAuditViewModel.uploadImageForAudit, and audit results come back through a
 * MosaicQueryCallback observer. In the channel checked by UserManage.isTiaoshiChannel, a preset
 * test image is used after a delay instead of the selected one. initViews reads binding, so it
 * depends on createContentView having set it first.
 */
package com.privatro.libaipicmosaic;

import androidx.activity.result.ActivityResultLauncher;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ImageAuditViewModel;
import app.aigc.ViewModelFactory;

import l0.MusicItemCallback;

import checks.NullChecks;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.LoadingRobotPopView;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiComparisonImageView;

import app.common.ComparisonAutoRunTask;

import contract.PickMediaContract;
import contract.PickerContract;

import app.app.AppInitializer;

import app.download.LocalMediaCallback;

import ui.compare.binding.ComparisonBinding;

import app.aitool.model.AiFeatureTab;

import app.pelvinor.MosaicActivityResultCallback;
import app.pelvinor.MosaicQueryCallback;

import tasks.DeepReadUiTask;
import tasks.DelayedImageTask;

import app.util.ShowCommentCheckTask;

import views.ViewFinder;

public class PelviNorActivity extends BaseBindActivity<BasePresenter> implements AiBoxTopBarView.OnHistorySkipListener, LocalMediaCallback {
    public static final int DEFAULT_FLAG = 0;
    public ComparisonBinding binding;
    public TextView uploadTextView;
    public AiComparisonImageView comparisonView;
    /**
     * Bound to the main looper in initViews; used only for the delayed test-image task.
     */
    public Handler handler;
    public ImageAuditViewModel viewModel;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher pickPictureLauncher;
    public LoadingRobotPopView loadingPopView3;
    /**
     * The most recently picked file path, the one sent for audit.
     */
    public String pendingImagePath;

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String source) {
        if (UserManage.isTiaoshiChannel()) {
            final String pelviNorFuncTestNormalImgPath = UserManage.getUserBean().pelviNorFuncTestNormalImgPath;
            // If no test image path is configured, only a toast asking the user to set up the
            // original image first is shown, and nothing is uploaded.
            if (TextUtils.isEmpty(pelviNorFuncTestNormalImgPath)) {
                Toast.makeText(this, "请先初始化局部重绘原图", Toast.LENGTH_SHORT).show();
            } else {
                runOnUiThread(new DeepReadUiTask(this, 9));
                // The preset image is handed on 2000 ms later through the main-thread handler.
                handler.postDelayed(new DelayedImageTask(3, this, pelviNorFuncTestNormalImgPath), 2000L);
            }
        } else {
            runOnUiThread(new ShowCommentCheckTask(this, 8));
            pendingImagePath = result.filePath;

            viewModel.uploadImageForAudit(pendingImagePath);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and without attaching, so the root view can be handed back to
        // the base class as is.
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_ai_pic_mosaic, null, false);
        // resId always holds the id being checked next, so the exception below names the first
        // view that is missing. If the top bar is absent, for example, resId is
        // R.id.ai_box_top_bar when the chain stops.
        int resId = R.id.ai_auto_comparison;

        AiComparisonImageView comparisonImage = ViewFinder.findChildView(R.id.ai_auto_comparison, inflatedView);

        if (comparisonImage != null) {
            resId = R.id.ai_box_top_bar;

            AiBoxTopBarView topBarView = ViewFinder.findChildView(R.id.ai_box_top_bar, inflatedView);

            if (topBarView != null) {
                resId = R.id.group_default_view;

                // These ids are only checked for presence; just the comparison view, the top bar
                // and the upload text end up in the binding.
                if (ViewFinder.findChildView(R.id.group_default_view, inflatedView) != null) {
                    resId = R.id.linear_bottom;

                    if (ViewFinder.findChildView(R.id.linear_bottom, inflatedView) != null) {
                        resId = R.id.tv_click_upload;

                        TextView titleText = ViewFinder.findChildView(R.id.tv_click_upload, inflatedView);

                        if (titleText != null) {
                            resId = R.id.tv_remind;

                            if (ViewFinder.findChildView(R.id.tv_remind, inflatedView) != null) {
                                resId = R.id.tv_test_enhance;

                                if (ViewFinder.findChildView(R.id.tv_test_enhance, inflatedView) != null) {
                                    resId = R.id.view_holder;

                                    if (ViewFinder.findChildView(R.id.view_holder, inflatedView) != null) {
                                        resId = R.id.view_mask;

                                        if (ViewFinder.findChildView(R.id.view_mask, inflatedView) != null) {
                                            resId = R.id.view_status_bar;

                                            if (ViewFinder.findChildView(R.id.view_status_bar, inflatedView) != null) {
                                                // The cast requires the layout's root element to be
                                                // a ConstraintLayout.
                                                ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
                                                binding = new ComparisonBinding(rootLayout, comparisonImage, topBarView, titleText);
                                                return rootLayout;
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

        // Turns the failing id into its resource name for the error message.
        String resourceName = inflatedView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        StatusBarUtils.setStatusBarColors(this, getColor(com.privatro.baselib.R.color.white), true);

        handler = new Handler(Looper.getMainLooper());

        FunnelReporter.getInstance();

        AiBoxTopBarView topBar = binding.topBar;

        uploadTextView = binding.titleText;
        comparisonView = binding.comparisonImage;

        topBar.setOnHistorySkipListener(this);

        // The effect image is passed first and the normal image second.
        comparisonView.setImageResources(R.mipmap.img_pic_mosaic_effect, R.mipmap.img_pic_mosaic_normal);

        AiComparisonImageView imageView = comparisonView;

        // Post the comparison view's runnable after a short delay
        if (imageView.autoRunTask == null) {
            // The task is created once and reused, so a later call posts the same instance.
            imageView.autoRunTask = new ComparisonAutoRunTask(imageView);
        }

        Handler mainHandler = imageView.autoRunHandler;
        Runnable runnable = imageView.autoRunTask;

        // Guards the postDelayed call below, which needs a non-null Runnable.
        NullChecks.checkNotNull(runnable);

        // Starts the comparison's automatic run 150 ms after setup.
        mainHandler.postDelayed(runnable, 150L);

        uploadTextView.setOnClickListener(this);

        PickerContract pickContract = new PickerContract();
        MosaicActivityResultCallback callback = new MosaicActivityResultCallback(this);

        // The Activity Result API requires registration before the activity reaches STARTED, so
        // both launchers depend on initViews running during creation.
        permissionLauncher = registerForActivityResult(pickContract, callback);

        PickMediaContract pickMediaContract = new PickMediaContract();
        MusicItemCallback mediaCallback = new MusicItemCallback(this, 3);

        pickPictureLauncher = registerForActivityResult(pickMediaContract, mediaCallback);

        // The provider is scoped to this activity, so the same ImageAuditViewModel is returned
        // across configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory());
        ImageAuditViewModel auditViewModel = provider.get(ImageAuditViewModel.class);

        viewModel = auditViewModel;

        // Observed with the activity as lifecycle owner, so audit results are delivered only while
        // the activity is active and the observer is removed when it is destroyed.
        viewModel.auditResult.observe(this, new MosaicQueryCallback(this));
    }

    /**
     * Each call builds a new popup and replaces the reference in loadingPopView3. It shows the
     * message "image uploading…" over a 70% translucent black background.
     */
    public final void showLoadingPopup() {
        LoadingRobotPopView popView = new LoadingRobotPopView(this);
        this.loadingPopView3 = popView;
        this.loadingPopView3.loadMsgView.setText("图片上传中…");
        loadingPopView3.setBackgroundColor(getColor(com.privatro.baselib.R.color.color_trans_black_70));
        loadingPopView3.showPopupWindow();
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs first for every view; only the upload text is handled
        // here.
        super.onClick(view);

        if (view == uploadTextView) {
            // Without a network connection, only a toast is shown and no picker opens.
            if (!AppConfig.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
                int permissionState = PermissionChecker.getPermissionState(this);

                // States 1 and 2 open the in-app picture selector, and state 3 goes through the
                // photo picker or permission flow. Any other value does nothing.
                switch (permissionState) {
                    case 1:
                    case 2:
                        int featureId = AiFeatureTab.AI_PIC_MOSAIC.id;
                        // The activity, a LocalMediaCallback, is put in the static pickCallback
                        // field and also passed to start.
                        SelectPictureActivity.pickCallback = this;

                        SelectPictureActivity.start(AppInitializer.getCurrentActivity(), "", featureId, this);

                        break;
                    case 3:
                        // If SpConfig records that storage permission was denied, a permission
                        // guide is shown with request code 1002. Otherwise the system photo picker
                        // is used when available, or a permission dialog is shown.
                        if (!SpConfig.isStorePermissionDenied()) {
                            if (PermissionChecker.isPhotoPickerAvailable()) {
                                ActivityResultLauncher launcher = pickPictureLauncher;

                                PickMediaContract.ImageType mediaType = PickMediaContract.ImageType.INSTANCE;

                                // The request's a field is set to the image-only media type before
                                // launching the picker.
                                h_2 request = new h_2();
                                request.a = mediaType;
                                launcher.launch(request);
                            } else {
                                UserManage.showPermissionDialog(this, (androidx.activity.result.ActivityResultLauncher) permissionLauncher, getString(com.privatro.baselib.R.string.string_request_album_read_permission), PermissionChecker.getAlbumPermissions());
                            }
                        } else {
                            PermissionChecker.showPermissionGuide(this, 1002, getString(com.privatro.baselib.R.string.string_request_album_read_permission));
                        }
                }
            }
        }
    }

    @Override
    public final void onHistorySkip() {
        // Opens the history page for this feature's id from AiFeatureTab.AI_PIC_MOSAIC.
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_MOSAIC.id);
    }

    @Override
    public final void releaseResources() {
    }
}
