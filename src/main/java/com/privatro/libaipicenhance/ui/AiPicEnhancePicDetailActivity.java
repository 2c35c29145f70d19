/*
 * Shows one finished enhancement from history, comparing the original and result images, with
 * close, more, save, share and tap-to-hide actions. createContentView looks up every required
 * child and builds a ComparePanelBinding, initViews copies binding views into fields and registers
 * click listeners, and initData reads the HistoryItem from the intent and chooses local files or
 * URLs for display. initData needs comparisonImage, which initViews assigns. The more menu and
 * onActivityResult share one ReportHolder, so an image picked for a report reaches the popup the
 * menu shows. Save and share both work from historyItem.resultImgUrl.
 */
package com.privatro.libaipicenhance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ToolMoreCallback;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.LoadingManager;
import com.privatro.baselib.mgr.SaveResultCallback;
import com.privatro.baselib.mgr.SaveToAlbumCallback;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiComparisonImageView;
import com.privatro.libaipicenhance.R;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity;
import com.privatro.libaipicenhance.pop.PopDetailToolMore;

import app.app.AppInitializer;
import app.elmeto.SaveImageListener;
import app.binding2.ComparePanelBinding;
import views.ViewFinder;
import explore.ShowLoadingTask;

import java.io.File;

public class AiPicEnhancePicDetailActivity extends BaseBindActivity<BasePresenter> implements AiComparisonImageView.OnComparisonImageClickListener {
    public static final int DEFAULT_VALUE = 0;

    public ImageView moreButton;

    public LinearLayoutCompat saveLayout;
    public LinearLayoutCompat shareLayout;

    public AiComparisonImageView comparisonImage;

    public ImageView closeButton;
    public View clickArea;

    public LinearLayoutCompat bottomBar;
    public ConstraintLayout topBar;
    /**
     * True while the top and bottom bars are in place; togglePanel flips it each time it starts
     * its slide animations.
     */
    public boolean isPanelShown = true;

    /**
     * Replaced on each open of the more menu and shared with moreMenu; it stays null until the
     * first open, so until then onActivityResult ignores report images.
     */
    public PopDetailToolMore.ReportHolder reportHolder;
    public PopDetailToolMore moreMenu;
    public AiPicEnhanceHistoryEntity.HistoryItem historyItem;
    /**
     * Local path of the result image, copied from historyItem; when it is empty, initData loads
     * both images from URLs instead.
     */
    public String resultFilePath;
    public String taskId;
    public ComparePanelBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the root must be a ConstraintLayout, because it is cast below
        // and becomes the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_enhance_pic_detail, null, false);
        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names exactly that view; for example, a missing img_more ends the chain with id equal to
        // R.id.img_more.
        int id = R.id.container_top_bar;
        ConstraintLayout containerTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (containerTopBar != null) {
            id = R.id.frame_img_container;
            // The frame container is only checked for presence and is not kept in the binding.
            if ((FrameLayout) ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.img_comparison;
                AiComparisonImageView imgComparison = (AiComparisonImageView) ViewFinder.findChildViewById(id, view);
                if (imgComparison != null) {
                    id = R.id.img_more;
                    ImageView imgMore = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (imgMore != null) {
                        id = R.id.img_normal_pic;
                        ImageView imgNormalPic = (ImageView) ViewFinder.findChildViewById(id, view);
                        if (imgNormalPic != null) {
                            id = R.id.img_page_close;
                            ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (imgPageClose != null) {
                                id = R.id.linear_bottom_view;
                                LinearLayoutCompat linearBottomView = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                                if (linearBottomView != null) {
                                    id = R.id.linear_save;
                                    LinearLayoutCompat linearSave = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                                    if (linearSave != null) {
                                        id = R.id.linear_share;
                                        LinearLayoutCompat linearShare = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                                        if (linearShare != null) {
                                            id = R.id.view_click;
                                            View viewClick = ViewFinder.findChildViewById(id, view);
                                            if (viewClick != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                binding = new ComparePanelBinding(rootLayout, containerTopBar, imgComparison, imgMore,
                                                        imgNormalPic, imgPageClose, linearBottomView, linearSave, linearShare, viewClick);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU); older
        // releases use the untyped form with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            historyItem = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiPicEnhanceHistoryEntity.HistoryItem.class);
        } else {
            historyItem = (AiPicEnhanceHistoryEntity.HistoryItem) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        // Without the extra there is nothing to show, so the page shows a toast, finishes, and
        // returns before taskId or resultFilePath are set.
        if (historyItem == null) {
            Toast.makeText(this, "图片数据丢失，请重新生成", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        taskId = historyItem.taskId;
        final String originalFilePath = historyItem.originalFilePath;
        resultFilePath = historyItem.resultFilePath;
        // comparisonImage must already have been assigned by initViews, or this call throws.
        comparisonImage.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        //如果原图本地路径或者生成图本地路径为空，使用生成结果的imgUrl加载，否则使用本地路径直接加载图片
        if (TextUtils.isEmpty(originalFilePath) || TextUtils.isEmpty(resultFilePath)) {
            comparisonImage.setImageUrls(historyItem.originalImg, historyItem.resultImgUrl);
        } else {
            // Both paths are non-empty here, and only the original file's existence decides the
            // layout. If the original is gone, the comparison view is hidden and only the result
            // appears in the single image view, from the local file when present and from
            // resultImgUrl otherwise. If the original exists, both local paths go to the
            // comparison view.
            File file1 = new File(originalFilePath);
            File file2 = new File(resultFilePath);
            if (!file1.exists()) {
                comparisonImage.setVisibility(View.GONE);
                if (file2.exists()) {
                    ImageLoader.loadImageSimple(this, binding.imgVideoDetailRightImage, file2);
                } else {
                    ImageLoader.loadUrl(this, historyItem.resultImgUrl, binding.imgVideoDetailRightImage);
                }
            } else {
                comparisonImage.setImageUrls(originalFilePath, resultFilePath);
            }
        }
    }

    @Override
    public final void initViews() {

        topBar = binding.root;
        closeButton = binding.imgVideoImgDetailBottomImg;
        moreButton = binding.imgVideoDetailLeftImage;

        saveLayout = binding.imgVideoDetailBottomPtsLinear;
        shareLayout = binding.imgVideoFunctionFloatMenuContainer;
        clickArea = binding.divider;

        comparisonImage = binding.imgVideoDetailImgTarget;
        bottomBar = binding.imgVideoDetailBottomPlace;
        comparisonImage.setOnComparisonImageClickListener(this);

        // Every click target routes to this activity's onClick, which dispatches by comparing the
        // clicked view with these fields.
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        clickArea.setOnClickListener(this);
    }

    /**
     * Slides both bars out or in. Hiding moves topBar from translationY 0 to minus its measured
     * height and bottomBar from 0 to plus its height, so each leaves past its own screen edge;
     * showing runs the reverse. For a 150 px top bar, hiding ends at -150 and showing starts from
     * there. Heights are read at toggle time, so the views must already be laid out.
     */
    public final void togglePanel() {
        if (isPanelShown) {
            //隐藏的时候向上滑动以及向下滑动
            ViewAnimationBuilder topAnimation = new ViewAnimationBuilder();
            topAnimation.init(this);
            topAnimation.target = topBar;
            topAnimation.animateTranslationY(300, 0.0F, -topBar.getMeasuredHeight());
            topAnimation.startAnimator(0);
            ViewAnimationBuilder bottomAnimation = new ViewAnimationBuilder();
            bottomAnimation.init(this);
            bottomAnimation.target = bottomBar;
            bottomAnimation.animateTranslationY(300, 0.0F, bottomBar.getMeasuredHeight());
            bottomAnimation.startAnimator(0);
            isPanelShown = false;
        } else {
            //显示的时候向下滑动以及向上滑动
            ViewAnimationBuilder topAnimation = new ViewAnimationBuilder();
            topAnimation.init(this);
            topAnimation.target = topBar;
            topAnimation.animateTranslationY(300, -topBar.getMeasuredHeight(), 0.0F);
            topAnimation.startAnimator(0);
            ViewAnimationBuilder bottomAnimation = new ViewAnimationBuilder();
            bottomAnimation.init(this);
            bottomAnimation.target = bottomBar;
            bottomAnimation.animateTranslationY(300, bottomBar.getMeasuredHeight(), 0.0F);
            bottomAnimation.startAnimator(0);
            isPanelShown = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 1001 returns an image picked for the report popup; reportHolder is only set
            // after the more menu was opened, otherwise the result is ignored.
            if (requestCode == 1001 && reportHolder != null) {
                // The holder can exist without a popup, so one is created on the current activity
                // before it receives the picked data.
                if (reportHolder.report == null) {
                    Activity activity = AppInitializer.getCurrentActivity();
                    reportHolder.report = new PopIllegalReport(activity);
                }
                reportHolder.report.handlePickedImage(data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, and then the clicked view is matched
        // against the fields set in initViews.
        super.onClick(view);
        if (view == closeButton) {
            finish();
        } else if (view == moreButton) {
            // The menu popup is built once and reused across opens.
            if (moreMenu == null) {
                moreMenu = new PopDetailToolMore(this);
            }
            // A new holder is made on every open, so it never has a report yet; a new
            // PopIllegalReport is therefore created each time and then targeted at this record's
            // taskId.
            reportHolder = new PopDetailToolMore.ReportHolder();
            if (reportHolder.report == null) {
                Activity activity = AppInitializer.getCurrentActivity();
                reportHolder.report = new PopIllegalReport(activity);
            }
            reportHolder.report.setReportTarget(13, taskId);
            ToolMoreCallback deleteCallback = new ToolMoreCallback(this, 6);
            // Giving the menu this same holder lets its report item show this popup and lets
            // onActivityResult deliver a picked image to it.
            moreMenu.reportHolder = reportHolder;
            moreMenu.deleteCallback = deleteCallback;
            moreMenu.showPopupWindow(moreButton);
        } else if (view == saveLayout) {
            //保存图片到本地
            if (LoadingManager.instance == null) {
                synchronized (LoadingManager.class) {
                    if (LoadingManager.instance == null) {
                        LoadingManager.instance = new LoadingManager();
                    }
                }
            }
            LoadingManager manager = LoadingManager.instance;
            String resultImgUrl = historyItem.resultImgUrl;
            // An empty result URL does nothing at all: no loading indicator appears and nothing is
            // saved.
            if (!TextUtils.isEmpty(resultImgUrl)) {
                Activity activity = AppInitializer.getCurrentActivity();
                activity.runOnUiThread(new ShowLoadingTask(3, manager, activity));
                // A value starting with "http" is downloaded into the download_resources folder
                // and handed to SaveToAlbumCallback. Any other value is passed as a local path to
                // AppUtils.saveVideoToGallery. Both callbacks get the manager that has just shown
                // the loading indicator.
                if (resultImgUrl.startsWith("http")) {
                    FileUtils.downloadFileWithCallback(resultImgUrl,
                            FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "download_resources"),
                            new SaveToAlbumCallback(manager));
                } else {
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    AppUtils.saveVideoToGallery(currentActivity, resultImgUrl,
                            new SaveResultCallback(manager, currentActivity, false));
                }
            }
        } else if (view == shareLayout) {
            ///分享至第三方
            SaveImageListener saveImageListener = new SaveImageListener(this);
            // Sharing downloads resultImgUrl into the same download_resources folder and leaves
            // the next step to SaveImageListener.
            FileUtils.downloadFileWithCallback(historyItem.resultImgUrl,
                    FileUtils.getAiboxFilesDir(this, "download_resources"), saveImageListener);
        } else if (view == clickArea) {
            togglePanel();
        }
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        /// 修改导航栏颜色
        int color = getColor(com.privatro.baselib.R.color.color_111111);
        // Runs on every resume, so the navigation bar color is applied again after the user
        // returns from other screens.
        getWindow().setNavigationBarColor(color);
    }
}
