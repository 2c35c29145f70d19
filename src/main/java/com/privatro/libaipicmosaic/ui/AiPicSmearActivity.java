/*
 * Runs a smear editor for one image, whose file path arrives in the intent; the image is scaled so
 * its longer side is at most 1024 pixels and handed to the smear view with a same-size overlay and
 * mask copy. The smear view reports back through two callbacks: onClipSaveComplete stores a mask
 * path and onClipComplete stores a processed-picture path. startRedraw sends the image, mask and
 * processed paths to the view model, whose task result a TaskStartObserver watches. initData reads
 * the view fields that initViews copies out of the binding built in createContentView. The eraser
 * rebuilds both bitmaps from the source and clears the mask path, and the slider rescales the
 * brush.
 */
package com.privatro.libaipicmosaic.ui;

import app.helper.ViewUpdateTask;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.baselib.widgets.AiBoxBornClickView;
import com.privatro.baselib.widgets.AiBoxContentSeekBar;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.pop.PopMosaicTips;
import com.privatro.libaipicmosaic.vm.MosaicTaskViewModel;
import com.privatro.libaipicmosaic.widgets.AiBoxSmearImageView;

import ui.compare.binding.EditBoxBinding;
import click.ClickUtils;
import app.aigc.ViewModelFactory;
import logging.Logger2;
import app.mosaic2.SmearBackPressCallback;
import app.mosaic2.TaskStartObserver;
import mosaic.MosaicClipTask;
import views.ViewFinder;

/**
 * Implements three listener interfaces, so the activity itself receives button clicks, bitmap-clip
 * callbacks from the smear view and brush-slider changes.
 */
public class AiPicSmearActivity extends BaseBindActivity<BasePresenter> implements AiBoxBornClickView.OnBornClickListener, AiBoxSmearImageView.OnClipBitmapCallback, AiBoxContentSeekBar.OnSeekBarProgressCallback {
    public static final int DEFAULT_MODE = 0;
    public AiBoxBornClickView bornClickView;
    public AiBoxContentSeekBar seekBar;
    public TextView tvEraser;
    public MosaicTaskViewModel viewModel;

    public ImageView helpImage, imgChangeNormal;
    public CardView cardContainer;
    public AiBoxSmearImageView smearView;
    /**
     * maskPath and processPath start null and must both be non-empty before startRedraw will start
     * a task; the eraser sets maskPath back to "".
     */
    public String imagePath, maskPath, processPath;

    public PopMosaicTips popTips;
    public ImageView imgNormalPic, imgPageClose;
    public FunnelReporter deviceHelper;

    /**
     * Created lazily on the first erase and kept for later erases.
     */
    public SmearBackPressCallback backCallback;


    /**
     * Filled in createContentView and read by initViews.
     */
    public EditBoxBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_ai_pic_smear, null, false);
        // id is reassigned before each lookup, so if any lookup returns null the exception at the
        // end names the missing view's resource; the top bar, bottom frame, title and control
        // background are only checked for presence, not stored.
        int id = R.id.ai_box_born_click;
        AiBoxBornClickView bornClick = (AiBoxBornClickView) ViewFinder.findChildViewById(id, root);
        if (bornClick != null) {
            id = R.id.ai_box_seek_bar;
            AiBoxContentSeekBar contentSeekBar = (AiBoxContentSeekBar) ViewFinder.findChildViewById(id, root);
            if (contentSeekBar != null) {
                id = R.id.ai_box_smear;
                AiBoxSmearImageView smearImage = (AiBoxSmearImageView) ViewFinder.findChildViewById(id, root);
                if (smearImage != null) {
                    id = R.id.ai_box_top_bar;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(id, root) != null) {
                        id = R.id.card_data;
                        CardView card = (CardView) ViewFinder.findChildViewById(id, root);
                        if (card != null) {
                            id = R.id.frame_bottom;
                            if ((FrameLayout) ViewFinder.findChildViewById(id, root) != null) {
                                id = R.id.img_change_normal;
                                ImageView imageOne = (ImageView) ViewFinder.findChildViewById(id, root);
                                if (imageOne != null) {
                                    id = R.id.img_normal_pic;
                                    ImageView imageTwo = (ImageView) ViewFinder.findChildViewById(id, root);
                                    if (imageTwo != null) {
                                        id = R.id.img_page_close;
                                        ImageView imageThree = (ImageView) ViewFinder.findChildViewById(id, root);
                                        if (imageThree != null) {
                                            id = R.id.img_remind;
                                            ImageView imageFour = (ImageView) ViewFinder.findChildViewById(id, root);
                                            if (imageFour != null) {
                                                id = R.id.tv_eraser;
                                                TextView hintText = (TextView) ViewFinder.findChildViewById(id, root);
                                                if (hintText != null) {
                                                    id = R.id.tv_page_title;
                                                    if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                                                        id = R.id.view_control_bg;
                                                        if (ViewFinder.findChildViewById(id, root) != null) {
                                                            ConstraintLayout layout = (ConstraintLayout) root;
                                                            binding = new EditBoxBinding(layout, bornClick, contentSeekBar,
                                                                    smearImage, card, imageOne, imageTwo, imageThree,
                                                                    imageFour, hintText);
                                                            return layout;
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
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        imagePath = getIntent().getStringExtra("KEY_IMG_FILE_PATH");
        smearView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        smearView.label = imagePath;

        Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath);
        // The size checks below use the bitmap returned here, not the one decoded from the file.
        Bitmap correctlyOriented = FileUtils.rotateBitmapByExif(imagePath, originalBitmap);

        int width = correctlyOriented.getWidth();
        int height = correctlyOriented.getHeight();
        int maxSideSize = Math.max(width, height);
        Logger2.log("修改钱 位图的宽度 width = " + width);
        Logger2.log("修改钱 位图的宽度 height = " + height);
        Logger2.log("修改钱 位图的最大边 maxSideSize = " + maxSideSize);

        // Example: 3000x2000 gives ratio 1.5, width 1024, height (int)(1024/1.5)=682; 1500x2000
        // gives ratio 0.75, height 1024, width 768; a square goes to the else branch and becomes
        // 1024x1024. A longer side of exactly 1024 is not scaled.
        if (maxSideSize > 1024) {
            float ratio = (float) width / height;
            Logger2.log("修改钱 位图的最大边 ratio = " + ratio);
            if (width > height) {
                width = 1024;
                height = (int) (1024 / ratio);
            } else {
                height = 1024;
                width = (int) (1024 * ratio);
            }
            correctlyOriented = Bitmap.createScaledBitmap(correctlyOriented, width, height, true);
        }
        // In both branches width and height now equal sourceBitmap's size, so the overlay and mask
        // below match it pixel for pixel.
        smearView.sourceBitmap = correctlyOriented;
        Logger2.log("修改后 位图的宽度 width = " + width);
        Logger2.log("修改后 位图的宽度 height = " + height);
        // The overlay is a mutable copy of the source that strokes are drawn into through
        // bitmapCanvas; the mask starts as the same copy.
        smearView.overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        smearView.bitmapCanvas = new Canvas(smearView.overlayBitmap);
        smearView.bitmapCanvas.drawBitmap(correctlyOriented, 0f, 0f, null);

        smearView.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        smearView.maskCanvas = new Canvas(smearView.maskBitmap);

        smearView.maskCanvas.drawBitmap(correctlyOriented, 0f, 0f, null);

        smearView.setImageBitmap(smearView.overlayBitmap);
        smearView.setOnClipBitmapCallback(this);

        // Loads the unscaled file into the comparison image, which is shown only while
        // imgChangeNormal is pressed.
        ImageLoader.loadImageOptional(AiPicSmearActivity.this, imgNormalPic, imagePath, false);

        // Captured in locals so the pre-draw listener can read them after the card has its
        // measured size.
        Bitmap bitmap = smearView.sourceBitmap;
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();

        ViewTreeObserver viewTreeObserver = cardContainer.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int cardWidth = cardContainer.getWidth();
                int cardHeight = cardContainer.getHeight();
                float ratio = (float) realWidth / realHeight;
                Logger2.log("卡片布局的宽度 realWidth = " + realWidth);
                Logger2.log("卡片布局的高度 realHeight = " + realHeight);
                Logger2.log("卡片布局的宽度 cardWidth = " + cardWidth);
                Logger2.log("卡片布局的高度 cardHeight = " + cardHeight);
                Logger2.log("卡片布局的比例 ratio = " + ratio);
                Logger2.log("卡片布局的高度 cardHeight * ratio = " + cardHeight * ratio);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardContainer.getLayoutParams();
                // Wider-than-tall images fill the width: margins 0, width 0 (match constraint) and
                // height screen width / ratio; e.g. 1024x682 on a 1080-pixel screen gives ratio
                // about 1.501 and height 719.
                if (realWidth > realHeight) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.width = 0;
                    Logger2.log("卡片布局的宽度 MATCH_CONSTRAINT cardWidth = " + screenWidth);
                    layoutParams.height = (int) (screenWidth / ratio);
                } else {
                    // Tall or square images get 33dp side margins; if fitting the card's height
                    // would be too wide, width follows the constraints and height is width /
                    // ratio, else height follows the constraints and width is height * ratio.
                    // Example ratio 0.75: a 900x1600 card gives 1200 > 900, so height 1200; a
                    // 900x1000 card gives width 750.
                    layoutParams.leftMargin = (int) (getResources().getDimension(com.privatro.baselib.R.dimen.dp_33));
                    layoutParams.rightMargin = (int) (getResources().getDimension(com.privatro.baselib.R.dimen.dp_33));
                    if (cardHeight * ratio > cardWidth) {
                        layoutParams.width = 0;
                        layoutParams.height = (int) (cardContainer.getWidth() / ratio);
                    } else {
                        layoutParams.width = (int) (cardHeight * ratio);
                        layoutParams.height = 0;
                    }
                }

                // Removed before setLayoutParams triggers a new layout, so the sizing runs once;
                // returning true lets this frame draw.
                cardContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                cardContainer.setLayoutParams(layoutParams);
                return true;
            }
        });


        // The tips pop up automatically only on the first visit; the count is set to 1 and saved
        // so later visits skip it, while the help button can still show it.
        if (UserManage.getUserBean().enterSmearPageCount == 0) {
            if (popTips == null) popTips = new PopMosaicTips(this);

            popTips.showPopupWindow();
            UserManage.getUserBean().enterSmearPageCount = 1;
            UserManage.saveUserBean();
        }

        // The cost count is always set, but the points view is visible only to VIP users.
        int imgRedrawConsumerPoints = UserManage.getUserBean().imgRedrawConsumerPoints;
        if (UserManage.isVip()) {
            bornClickView.pointsView.setVisibility(View.VISIBLE);
        } else {
            bornClickView.pointsView.setVisibility(View.GONE);
        }
        bornClickView.pointsView.setPointsCount(imgRedrawConsumerPoints);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(com.privatro.baselib.R.color.white), true);

        deviceHelper = FunnelReporter.getInstance();
        // Binding fields map by position: imageThree is the close button, imageFour help, imageTwo
        // the comparison image and imageOne its hold-to-show button.
        imgPageClose = binding.imageThree;
        helpImage = binding.imageFour;
        cardContainer = binding.cardContainer;
        smearView = binding.smearImage;
        imgNormalPic = binding.imageTwo;
        imgChangeNormal = binding.imageOne;
        tvEraser = binding.hintText;
        seekBar = binding.contentSeekBar;
        bornClickView = binding.bornClickView;

        helpImage.setOnClickListener(this);
        tvEraser.setOnClickListener(this);
        imgPageClose.setOnClickListener(this);
        bornClickView.setOnBornClickListener(this);
        seekBar.setOnSeekBarProgressCallback(this);

        ViewModelFactory factory = new ViewModelFactory();
        // The provider is scoped to this activity, so the view model and its taskResult outlive
        // configuration changes; the observer follows this activity's lifecycle.
        viewModel = new ViewModelProvider(this, factory).get(MosaicTaskViewModel.class);
        viewModel.taskResult.observe(this, new TaskStartObserver(this));

        // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP that
        // hides the comparison image again.
        imgChangeNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imgNormalPic.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        imgNormalPic.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // Runs the base click handling first, then drops the tap when ClickUtils.isFastClick
        // reports it.
        super.onClick(v);
        if (ClickUtils.isFastClick(v)) return;

        if (v == helpImage) {

            if (popTips == null) popTips = new PopMosaicTips(this);
            popTips.showPopupWindow();

        } else if (v == imgPageClose) {

            // Closing goes through the back dispatcher, so any enabled back callbacks run as for a
            // system back.
            getOnBackPressedDispatcher().onBackPressed();

        } else if (v == tvEraser) {

            // 清除涂抹内容，恢复原图
            AiBoxSmearImageView smear = smearView;
            // The old overlay and mask are recycled before replacement, so nothing else may still
            // draw them; the new ones are rebuilt from the source exactly as in initData, and
            // smearPath is reset to drop the strokes.
            int width = smear.sourceBitmap.getWidth();
            int height = smear.sourceBitmap.getHeight();
            smear.overlayBitmap.recycle();
            smear.overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            smear.bitmapCanvas = new Canvas(smear.overlayBitmap);
            smear.bitmapCanvas.drawBitmap(smear.sourceBitmap, 0f, 0f, null);
            smear.maskBitmap.recycle();
            smear.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            smear.maskCanvas = new Canvas(smear.maskBitmap);
            smear.maskCanvas.drawBitmap(smear.sourceBitmap, 0f, 0f, null);
            smear.smearPath.reset();
            smear.setImageBitmap(smear.sourceBitmap);
            ExecutorProvider.getInstance().getExecutor().submit(new MosaicClipTask(smear, false));
            // With maskPath empty, startRedraw shows its toast until the smear view saves a new
            // mask.
            maskPath = "";
            AiBoxBornClickView clickView = bornClickView;
            // Posts the same update task that onClipSaveComplete runs with true, here with false.
            ContextCompat.getMainExecutor(clickView.context).execute(new ViewUpdateTask(clickView, false, 0));

            // The callback is disabled and then registered with the dispatcher on every erase.
            if (backCallback == null) backCallback = new SmearBackPressCallback(this);
            backCallback.setEnabled(false);
            getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    /**
     * Called from the born-click view's listener and from onClipSaveComplete; both ask the smear
     * view to save its bitmap.
     */
    public final void onBornClick() {
        smearView.saveBitmap();
    }

    /**
     * 图片处理完成
     *
     * @param clipBitmap 裁剪后的图片
     */
    @Override
    public final void onClipSaveComplete(String clipBitmap) {
        maskPath = clipBitmap;
        // The smeared picture is saved with each new mask, so startRedraw has both.
        onBornClick();
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(new ViewUpdateTask(bornClickView, true, 0));
    }

    /**
     * 处理完成后图片
     *
     * @param processedPath 处理完成的图片路径
     */
    @Override
    public final void onClipComplete(String processedPath) {
        // Kept for startRedraw, which needs it together with maskPath.
        processPath = processedPath;
    }

    /**
     * 按倍数设置画笔大小
     *
     * @param proportion 画笔大小的倍数
     */
    @Override
    public final void onProgressChanged(float proportion) {
        // Brush width is the dp_15 dimension times the slider proportion, and the radius is half
        // of that.
        AiBoxSmearImageView smear = smearView;
        Logger2.log("初始化画笔半径 倍数 = " + proportion);
        smear.centerPending = true;
        // The int cast applies to the dimension before the multiply; e.g. 45.0 px and proportion 2
        // give 90, then radius 45.
        smear.smearSize = (int) smear.context.getResources().getDimension(com.privatro.baselib.R.dimen.dp_15) * proportion;
        Logger2.log("初始化画笔半径 smearSize = " + smear.smearSize);
        smear.smearRadius = smear.smearSize / 2.0F;
        smear.drawComplete = true;
        // postInvalidate can be called from any thread; requestLayout makes the view measure again
        // as well as redraw.
        smear.postInvalidate();
        smear.requestLayout();
    }

    /** When the brush size slider is let go, the size preview shrinks away as after a stroke. */
    @Override
    public final void onTouchUp() {
        smearView.scheduleClear();
    }

    /**
     * 开始绘画
     */
    public final void startRedraw() {
        // Loading is shown first and hidden here only on the failure path; e.g. right after an
        // erase maskPath is "", so only the toast appears.
        showLoading();
        if (!TextUtils.isEmpty(maskPath) && !TextUtils.isEmpty(processPath)) {
            viewModel.startTask(imagePath, maskPath, processPath);
        } else {
            hideLoading();
            Toast.makeText(AiPicSmearActivity.this, "涂抹区域已失效，请清除后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
