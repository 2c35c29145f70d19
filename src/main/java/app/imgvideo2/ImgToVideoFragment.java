/*
 * Drives the dual-image page of image-to-video: the user fills a left and a right image slot,
 * writes a prompt and submits a generation task. Picks arrive through pickImage, onUriPicked or
 * onMediaSelected; they store leftImagePath or rightImagePath, toggle the slot views through
 * setLeftState or setRightState and build a preview with uploadImage. Submission goes through
 * checkAndSubmit and then submitTask. submitTask builds imageToVideoParam and, when files must be
 * sent, walks imgPathList one entry at a time through compressAndUpload, the upload callbacks and
 * onCheckComplete before generateVideo. Slot changes republish the submit button through the
 * activity-scoped makeVideoBtn LiveData.
 */
package app.imgvideo2;

import androidx.activity.result.PickVisualMediaRequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.CropPosition;
import app.app.AppInitializer;
import app.binding.PrinterEditBinding;
import app.callback.CancelableCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import contract.PickerContract;
import app.core.ResultFilter;
import app.download.LocalMediaCallback;
import android.media.ExifInterface;
import app.imgvideo.adapter.DoubleMuseAdapter;
import app.imgvideo.adapter.SameInspirationAdapter;
import app.imgvideo.listener.ImgCheckCallback;
import callbacks.InspirationCallback;
import callback.InspirationListener;
import imagevideo.PelleTorViewModel;
import imagevideo.ImgVideoSharedViewModel;
import logging.Logger2;
import picker.PickerBuilder;
import common.ContextHolder;
import click.ClickUtils;
import app.util.CallbackAdapter;
import views.ViewFinder;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.entities.GlideSdkEngine;
import com.privatro.baselib.entities.ImgVideoSelectPicParam;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.BitmapUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;
import com.privatro.libimgvideo.pop.PopBigPhoto;
import com.privatro.libimgvideo.pop.PopDSMode;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;
import com.privatro.libimgvideo.pop.PopVideoMakingRemind;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图生视频主Fragment
 * <p>
 * 功能：图生视频主页面，包含双图选择、提示词输入、推荐灵感、提交生成等功能
 */
public class ImgToVideoFragment extends BaseBindFragment<BasePresenter>
        implements InspirationCallback, PopVideoMakingRemind.ConfirmListener, LocalMediaCallback, SameInspirationAdapter.InspirationSelectListener, InspirationListener,
        ImgCheckCallback, Contact.ImgVideoHistoryDataView, DoubleMuseAdapter.DoubleMuseListener, PopDSMode.ModeChangeListener {

    // ==================== 常量定义 ====================
    public static final int DEFAULT_SIDE = 0;

    /**
     * History entry replayed by fillFromHistory. While it is set, submitTask first compares both
     * slot paths with its firstImageUrl and twoImageUrl and, on a match, sends its id as sameId
     * together with only the changed images. A new pick drops it only when hasHistoryItem is true;
     * applyInspiration drops it when the video types match.
     */
    public PelleTorHistoryEntity.ListDTO historyItem;

    /**
     * Called from the reminder popup that onImgVideoHistoryResult shows while a task is still
     * generating. Instead of submitting, it opens the history screen for the image-to-video tab.
     */
    @Override
    public final void onConfirm() {
        Logger2.e("zqx  onToHistory");
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
    }

    /**
     * Receives the checkbox state from PopDSMode and from fillFromHistory. The flag reaches the
     * outside only inside MakeVideoBtnBean, so the button is republished here, enabled only when
     * both slot paths are non-empty.
     */
    @Override
    public final void onModeChanged(boolean checked) {
        Logger2.e("zqx isChecked=" + checked);
        this.guruChecked = checked;
        updateSubmitButton(!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(rightImagePath));
    }

    // ==================== 视图绑定与ViewModel ====================
    public PrinterEditBinding viewBinding;
    public PelleTorViewModel viewModel;
    public ImgVideoSharedViewModel mainViewModel;


    // ==================== 权限请求器与选择状态 ====================
    public androidx.activity.result.ActivityResultLauncher albumLauncher;
    /**
     * albumLauncher above is registered in initData for RequestMultiplePermissions and handed to
     * the permission dialog in pickImage. This launcher is registered for PickVisualMedia and
     * launched with an image-only request; its result goes to the CallbackAdapter built around
     * this fragment.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    /**
     * Written by the two upload-slot clicks in onClick just before pickImage. The picker callback
     * and onUriPicked read it after the picker returns to decide which slot receives the path;
     * onMediaSelected takes the slot from its JSON param instead.
     */
    public int selectedSide = DEFAULT_SIDE; // 0=左侧, 1=右侧
    /**
     * An empty or null path means the slot has no image, and setLeftState(0) resets it to an empty
     * string. submitTask calls equals on both paths whenever a history entry or inspiration is
     * present, so they must be non-null at that point.
     */
    public String leftImagePath;  // 左侧图片路径
    public String rightImagePath; // 右侧图片路径
    /**
     * Mode flag toggled by PopDSMode and by fillFromHistory from the history entry's isGuru;
     * updateSubmitButton carries it to the button state.
     */
    public boolean guruChecked;

    // ==================== 弹窗与适配器 ====================
    public PopMaterialVideoV2 materialVideoPop;
    /**
     * Replaced with a new instance on every preview tap.
     */
    public PopBigPhoto bigPhotoPop;
    /**
     * Created on first need in onImgVideoHistoryResult and reused afterwards; this fragment is set
     * as its confirm listener each time it is shown.
     */
    public PopVideoMakingRemind makingRemindPop;
    public SameInspirationAdapter recommendAdapter;
    public DoubleMuseAdapter historyAdapter;
    public List<InspirationListDTO> inspirationList;
    /**
     * Created in initData with this fragment as its view. checkAndSubmit uses it to fetch the
     * history of the task still being generated; the fragment implements the
     * ImgVideoHistoryDataView callbacks, onImgVideoHistoryResult among them.
     */
    public ImgVideoHistoryPresenter presenter11;

    // ==================== 业务数据 ====================
    public InspirationListDTO selectedInspiration;
    /**
     * Rebuilt on every submitTask call. Its imgPathList is the queue that getNextUnsizedImage,
     * compressAndUpload and onCheckComplete work through, and each entry's path may be replaced by
     * a saved or compressed copy before generateVideo sends it.
     */
    public ImageToVideoPatam imageToVideoParam;
    public ImgToVideoConfigResultV4Entity videoConfig;
    /**
     * submitTask sends its sameId as sameId2 right away when three things hold: its function name
     * is the dual mode name, both of its phone paths equal the current slots, and its prompt
     * equals the text.
     */
    public AiInspirationDetailEntity.ResultBean inspirationDetail;

    @Override
    public final void initViews() {

    }

    /**
     * Wires the page once createView has built viewBinding: launchers, the two horizontal lists,
     * both ViewModels, LiveData observers and click handling. It must run after createView,
     * because every step goes through viewBinding.
     */
    @Override
    public final void initData() {
        Handler handler = new Handler();

        // The null check keeps the two result launchers from being registered again if initData
        // runs a second time on the same fragment instance. Permission results go to
        // PermissionResultListener and picked media to CallbackAdapter, both built around this
        // fragment.
        if (albumLauncher == null) {
            ActivityResultContracts.RequestMultiplePermissions callback = new ActivityResultContracts.RequestMultiplePermissions();
            albumLauncher = registerForActivityResult(callback, new PermissionResultListener(this));
            ActivityResultContracts.PickVisualMedia callback2 = new ActivityResultContracts.PickVisualMedia();
            this.permissionLauncher = registerForActivityResult(callback2, new CallbackAdapter(this));
        }

        // recyclerTwo shows the recommendation adapter and recyclerOne the DoubleMuseAdapter, both
        // as horizontal, non-reversed rows with this fragment as listener.
        this.recommendAdapter = new SameInspirationAdapter(fragmentActivity, this);
        LinearLayoutManager recommendManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        viewBinding.recyclerTwo.setLayoutManager(recommendManager);
        viewBinding.recyclerTwo.setAdapter(recommendAdapter);
        this.historyAdapter = new DoubleMuseAdapter(fragmentActivity, this);
        LinearLayoutManager historyManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        viewBinding.recyclerOne.setLayoutManager(historyManager);
        viewBinding.recyclerOne.setAdapter(historyAdapter);
        // The main ViewModel is scoped to the activity so it is shared beyond this
        // fragment, while viewModel is scoped to this fragment alone.
        ViewModelProvider mainProvider = new ViewModelProvider(requireActivity(), new ViewModelFactory());
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory());
        viewModel = provider.get(PelleTorViewModel.class);
        mainViewModel = mainProvider.get(ImgVideoSharedViewModel.class);
        // ==================== ViewModel 观察者注册 ====================
        mainViewModel.dualModeData.observe(getViewLifecycleOwner(), new InspirationConfigLoadObserver(this));
        mainViewModel.makeVideo.observe(getViewLifecycleOwner(), new DualImageToMakeVideoObserver(this));
        mainViewModel.refreshTab2.observe(getViewLifecycleOwner(), new InspirationReloadObserver(this));
        mainViewModel.historyTab2.observe(getViewLifecycleOwner(), new InspirationHistoryParseObserver(this));
        mainViewModel.dualImageInspiration.observe(getViewLifecycleOwner(), new DualImageInspirationObserver(this));
        mainViewModel.uploadState.observe(getViewLifecycleOwner(), new InspirationUploadStateObserver(this));
        mainViewModel.tabTwoInspiration.observe(getViewLifecycleOwner(), new InspirationVideoObserver(this));
        // All observers here use the fragment's view lifecycle as owner, so they are removed when
        // the view is destroyed.
        viewModel.loading.observe(getViewLifecycleOwner(), new LoadingStateObserver(this));
        viewModel.videoResult.observe(getViewLifecycleOwner(), new InspirationSubmitObserver(this));
        mainViewModel.outerTabTwoVisible.observe(getViewLifecycleOwner(), new InspirationViewRefreshObserver(this));

        // 设置文本框可编辑
        viewBinding.editText.setWidgetEditable(true);
        // All of these clicks land in onClick, which tells the views apart by identity.
        viewBinding.root.setOnClickListener(this);
        viewBinding.containerThree.setOnClickListener(this);
        viewBinding.containerFour.setOnClickListener(this);
        viewBinding.imageOne.setOnClickListener(this);
        viewBinding.imageThree.setOnClickListener(this);
        viewBinding.imageTwo.setOnClickListener(this);
        viewBinding.imageFour.setOnClickListener(this);
        viewBinding.imageFive.setOnClickListener(this);
        viewBinding.editText.addTextChangedListener(new TextLengthWatcher(this));

        presenter11 = new ImgVideoHistoryPresenter(this);
        // Touching the scroll area hides the keyboard. Returning false leaves the touch
        // unconsumed, so the scroll view still scrolls.
        viewBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(viewBinding.editText);
                return false;
            }
        });
    }


    /**
     * Only a non-null entry whose getIsTkPhotoId is true counts. The pick handlers clear
     * historyItem only in that case, so an entry without the flag survives a new pick and is still
     * matched by submitTask.
     */
    public final boolean hasHistoryItem() {
        return historyItem != null && historyItem.getIsTkPhotoId();
    }

    /**
     * Replays a history entry into the slots. historyItem must be non-null, because its videoType
     * is read unconditionally. Only type 2 with both image URLs present fills anything; any other
     * entry just scrolls to the top and refreshes the button.
     */
    public final void fillFromHistory() {
        // Dropping an inspiration of the same type keeps submitTask from falling back to one
        // chosen before this history entry.
        if (selectedInspiration != null && historyItem.videoType == selectedInspiration.videoType) {
            selectedInspiration = null;
        }

        int videoType = historyItem.videoType;
        // scrollToTop republishes the button with the old paths. The setLeftState and
        // setRightState calls below publish again once the new paths are stored.
        scrollToTop();
        // 双视频类型 (videoType == 2)
        if (historyItem.videoType == 2 && !TextUtils.isEmpty(historyItem.firstImageUrl) && !TextUtils.isEmpty(historyItem.twoImageUrl)) {
            viewBinding.editText.setText(historyItem.prompt);
            leftImagePath = historyItem.firstImageUrl;
            // The path is stored before setLeftState(1) because that call computes the button from
            // both fields. The right path is still the old value here, and setRightState corrects
            // it.
            setLeftState(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageTwo,
                    leftImagePath, DimenUtils.dp2px(92), getImageWidth());
            rightImagePath = historyItem.twoImageUrl;
            setRightState(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageFour,
                    rightImagePath, DimenUtils.dp2px(92), getImageWidth());
            // onModeChanged runs only when the flag actually changes, so an unchanged mode does
            // not publish the button once more.
            if (historyItem.isGuru == 1) {
                if (!guruChecked) {
                    guruChecked = true;
                    onModeChanged(guruChecked);
                }
            } else {
                if (guruChecked) {
                    guruChecked = false;
                    onModeChanged(guruChecked);
                }
            }
        }
    }

    /**
     * Dispatches on view identity. The two upload containers choose a slot and open the picker,
     * imageOne and imageThree clear a slot, and imageTwo and imageFour open an enlarged preview.
     * root clears the prompt and imageFive opens the mode popup.
     */
    @Override
    public final void onClick(View v) {
        if (v == viewBinding.containerThree) {
            // Rapid repeated taps are dropped before any state changes.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            AppUtils.hideKeyboard(viewBinding.editText);
            // Raises the stored pick counter by one for every attempt, whether or not an image
            // ends up chosen. A stored 3 becomes 4, and a missing key counts from 0 to 1.
            SpConfig.setImgUploadNum(SpConfig.getPrefs().getInt("img_upload_num", 0) + 1);
            // selectedSide must be set before pickImage, because the picker result is routed by
            // it.
            selectedSide = 0;
            ImgVideoSelectPicParam _ti = new ImgVideoSelectPicParam();
            _ti.pelleTorTypeId = CropPosition.DoubleLeft.id;
            _ti.isCrop = false;

            pickImage();
            return;
        } else if (v == viewBinding.containerFour) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            AppUtils.hideKeyboard(viewBinding.editText);
            SpConfig.setImgUploadNum(SpConfig.getPrefs().getInt("img_upload_num", 0) + 1);
            selectedSide = 1;
            ImgVideoSelectPicParam _ti = new ImgVideoSelectPicParam();
            _ti.pelleTorTypeId = CropPosition.DoubleRight.id;
            _ti.isCrop = false;
            pickImage();
            return;
        } else if (v == viewBinding.imageOne) {
            // Clearing empties the path and removes the preview bitmap. Through setLeftState(0) it
            // also shows the upload container again and turns submit off.
            leftImagePath = "";
            viewBinding.imageTwo.setImageResource(0);
            setLeftState(0);
            return;
        } else if (v == viewBinding.imageThree) {
            rightImagePath = "";
            viewBinding.imageFour.setImageResource(0);
            setRightState(0);
            return;
        } else if (v == viewBinding.imageTwo) {
            // Shows whatever path is currently stored for this slot, which may be a picked file or
            // a path taken from a history entry or inspiration.
            String imgPath = leftImagePath;
            bigPhotoPop = new PopBigPhoto(fragmentActivity);
            bigPhotoPop.showPhoto(imgPath);
            bigPhotoPop.showPopupWindow();
            return;
        } else if (v == viewBinding.imageFour) {
            String imgPath = rightImagePath;
            bigPhotoPop = new PopBigPhoto(fragmentActivity);
            bigPhotoPop.showPhoto(imgPath);
            bigPhotoPop.showPopupWindow();
            return;
        } else if (v == viewBinding.root) {
            viewBinding.editText.setText("");
            return;
        } else if (v == viewBinding.imageFive) {
            // The popup gets this fragment as its ModeChangeListener and its checkbox starts from
            // guruChecked, so a change comes back through onModeChanged.
            PopDSMode popDSMode = new PopDSMode(fragmentActivity, this);

            popDSMode.dsCheckBox.setChecked(guruChecked);


            popDSMode.showPopupWindow();
        }
    }

    /**
     * Chooses how to pick one image from the album permission state. States 1 and 2 open the
     * in-app picker. State 3 launches the system photo picker, asks for permission or opens
     * settings. Any other state does nothing.
     */
    public final void pickImage() {
        int permissionStatus = PermissionChecker.getAlbumPermissionState(fragmentActivity);
        switch (permissionStatus) {
            case 1:
            case 2:
                ContextHolder contextHolder =
                        new ContextHolder(requireActivity(), this);
                PickerBuilder builder = new PickerBuilder(contextHolder, 1);
                // Exactly one image, with the camera allowed, returned as a single item.
                builder.setMaxCount(1);
                builder.setMinCount(1);
                builder.setCameraEnabled(true);
                builder.setSingleReturn();
                builder.setImageEngine(GlideSdkEngine.createGlideEngine());
                builder.forResult(new CancelableCallback<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result is ignored. getAvailablePath is preferred and
                        // path is the fallback. A path with the content scheme is resolved to a
                        // file path by onUriPicked; anything else is stored as it is.
                        if (result != null && result.size() > 0) {
                            LocalMedia firstMedia = result.get(0);
                            String imagePath = firstMedia.getAvailablePath();
                            if (TextUtils.isEmpty(imagePath)) {
                                imagePath = firstMedia.path;
                            }
                            if (!TextUtils.isEmpty(imagePath) && "content".equals(Uri.parse(imagePath).getScheme())) {
                                onUriPicked(Uri.parse(imagePath));
                            } else {
                                ImgToVideoFragment fragment = ImgToVideoFragment.this;
                                if (!TextUtils.isEmpty(imagePath)) {
                                    if (fragment.hasHistoryItem()) {
                                        fragment.historyItem = null;
                                    }
                                    // These are two separate checks rather than if/else; onClick
                                    // only ever sets 0 or 1, so exactly one of them runs.
                                    if (fragment.selectedSide == 0) {
                                        fragment.leftImagePath = imagePath;
                                        fragment.setLeftState(1);
                                        fragment.uploadImage(fragment.leftImagePath, CropPosition.DoubleLeft);
                                    }
                                    if (fragment.selectedSide == 1) {
                                        fragment.rightImagePath = imagePath;
                                        fragment.setRightState(1);
                                        fragment.uploadImage(fragment.rightImagePath, CropPosition.DoubleRight);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return;
            case 3:
                // While storage permission has not been marked denied, the system photo picker is
                // used if available, and otherwise the permission dialog runs through
                // albumLauncher. Once it is marked denied, the settings screen opens with request
                // code 1002.
                if (!SpConfig.isStorePermissionDenied()) {
                    if (PermissionChecker.isPhotoPickerAvailable()) {
                        androidx.activity.result.ActivityResultLauncher launcher = permissionLauncher;
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        launcher.launch(request);
                        return;
                    }

                    UserManage.showPermissionDialog(fragmentActivity, (androidx.activity.result.ActivityResultLauncher) albumLauncher, fragmentActivity.getString(com.privatro.baselib.R.string.string_request_album_read_permission), PermissionChecker.getAlbumPermissions());
                    return;
                }

                PermissionChecker.openPermissionSetting(fragmentActivity, 1002, fragmentActivity.getString(com.privatro.baselib.R.string.string_request_album_read_permission));
            // Case 3 falls through to this empty default, so nothing further happens after
            // settings are opened.
            default:
        }
    }


    /**
     * Prepares the slot preview; no network call happens here. The file is decoded and passed
     * through FileUtils.rotateBitmapByExif. When the longer side exceeds 1024 pixels, it is scaled
     * so that side is exactly 1024 with the aspect ratio kept, then saved as a JPEG
     * asynchronously. A CompressDownloadCallback.Positioned built with this fragment, the slot and
     * the original path handles the saved result. Otherwise the preview is loaded straight from
     * the original path.
     */
    public final void uploadImage(final String filePath, final CropPosition position) {
        long timestamp = System.currentTimeMillis();
        String tempDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");

        Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);

        Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(filePath, originalBitmap);
        Bitmap processedBitmap = rotatedBitmap;

        // A bitmap that fails to decode skips scaling entirely, so the preview falls back to the
        // original path.
        boolean needsCompress = false;
        if (rotatedBitmap != null) {
            int width = rotatedBitmap.getWidth();
            int height = rotatedBitmap.getHeight();

            // Landscape images are capped by width, while portrait and square ones are capped by
            // height. For example, 3000x2000 becomes 1024x682, because 2000*(1024/3000) = 682.67
            // truncates to 682, and 1500x2048 becomes 750x1024.
            if (width > height) {
                // 可能为横图或是长图
                if (width > 1024) {
                    int scaledHeight = (int) (height * (1024.0f / width));
                    processedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 1024, scaledHeight, true);
                    needsCompress = true;
                    ResultFilter.logMessage("zqx 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", scaledHeight);
                }
            } else {
                if (height > 1024) {
                    int scaledWidth = (int) (width * (1024.0f / height));
                    processedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, scaledWidth, 1024, true);
                    needsCompress = true;
                    ResultFilter.logMessage("zqx 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", scaledWidth);
                }
            }
        }
        if (needsCompress) {
            // The copy goes into the ai_img_video folder, named after the current time in
            // milliseconds with a jpg extension.
            String filename = String.valueOf(timestamp).concat(".").concat("jpg");
            File outputFile = new File(tempDir, filename);
            String outputPath = outputFile.getPath();
            FileUtils.saveBitmapAsyncToPath(processedBitmap, new CompressDownloadCallback.Positioned(this, position, filePath), outputPath);
        } else {
            Logger2.e("zqx 不需要压缩,直接上传原图");
            // Without a saved copy, the slot matching position is loaded directly, 92dp on one
            // side and getImageWidth on the other, the same sizes UpdateImageRunnable uses.
            if (position == CropPosition.DoubleLeft) {
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageTwo, filePath, DimenUtils.dp2px(92), getImageWidth());
            }
            if (position == CropPosition.DoubleRight) {
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageFour, filePath, DimenUtils.dp2px(92), getImageWidth());
            }
        }
    }

    /**
     * Used for results that carry the side inside param as JSON; the side comes from
     * pelleTorTypeId, not from selectedSide.
     */
    @Override
    public final void onMediaSelected(LocalPictureVideoResult media, String param) {
        // A null result or a result without a Uri is ignored silently. The Uri is only checked for
        // presence; filePath is what gets stored.
        if (media == null) {
            return;
        }
        Uri uri = media.uri;
        if (uri == null) {

            return;
        }
        Logger2.e("zqx filePath=" + media.filePath + ",param=" + param);
        // A flagged history entry is dropped before parsing, even if the parse then matches
        // neither slot.
        if (hasHistoryItem()) {
            historyItem = null;
        }


        // param is JSON parsed into ImgVideoSelectPicParam. Its pelleTorTypeId, converted by
        // AppUtils.toInt, is compared with the DoubleLeft and DoubleRight ids; a value matching
        // neither leaves both slots untouched.
        ImgVideoSelectPicParam picParam = (ImgVideoSelectPicParam) com.privatro.baselib.utils.EntityJson.fromJson(param, ImgVideoSelectPicParam.class);
        String imagePath = media.filePath;
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        //选择左图
        if (AppUtils.toInt(picParam.pelleTorTypeId) == CropPosition.DoubleLeft.id) {
            leftImagePath = media.filePath;
            setLeftState(1);
            uploadImage(leftImagePath, CropPosition.DoubleLeft);
        }
        //选择右图
        if (AppUtils.toInt(picParam.pelleTorTypeId) == CropPosition.DoubleRight.id) {
            rightImagePath = media.filePath;
            setRightState(1);
            uploadImage(rightImagePath, CropPosition.DoubleRight);
        }

    }

    /**
     * State 0 empties the slot: the path is reset, the upload container is shown and enabled
     * again, containerOne is hidden and submit is forced off. Any other value hides the upload
     * container, shows containerOne and enables submit only when both paths are non-empty. textOne
     * is hidden in both cases.
     */
    public final void setLeftState(int state) {
        viewBinding.textOne.setVisibility(View.GONE);
        if (state == 0) {
            this.leftImagePath = "";
            viewBinding.containerThree.setEnabled(true);
            viewBinding.containerThree.setVisibility(View.VISIBLE);
            viewBinding.containerOne.setVisibility(View.GONE);
            updateSubmitButton(false);
        } else {
            viewBinding.containerThree.setEnabled(false);
            viewBinding.containerThree.setVisibility(View.GONE);
            viewBinding.containerOne.setVisibility(View.VISIBLE);
            updateSubmitButton(!TextUtils.isEmpty(this.leftImagePath) && !TextUtils.isEmpty(this.rightImagePath));
        }
    }

    /**
     * Mirror of setLeftState for the right slot, using containerFour, containerTwo and textTwo. A
     * left slot that is still empty keeps submit off.
     */
    public final void setRightState(int state) {
        viewBinding.textTwo.setVisibility(View.GONE);
        if (state == 0) {
            this.rightImagePath = "";
            viewBinding.containerFour.setEnabled(true);
            viewBinding.containerFour.setVisibility(View.VISIBLE);
            viewBinding.containerTwo.setVisibility(View.GONE);
            updateSubmitButton(false);
        } else {
            viewBinding.containerFour.setEnabled(false);
            viewBinding.containerFour.setVisibility(View.GONE);
            viewBinding.containerTwo.setVisibility(View.VISIBLE);
            updateSubmitButton(!TextUtils.isEmpty(this.leftImagePath) && !TextUtils.isEmpty(this.rightImagePath));
        }
    }



    @Override
    public final void onInspirationClick(InspirationListDTO dto) {
        applyInspiration(dto);
    }

    /**
     * Resolves a content Uri to a file path through FileUtils.getPathFromUriWithAppContext,
     * showing a toast for a null Uri or an empty path. It then stores the path in the slot chosen
     * by selectedSide, exactly as the in-app picker callback does.
     */
    public final void onUriPicked(Uri uri) {
        if (uri == null) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        String imagePath = FileUtils.getPathFromUriWithAppContext(uri);
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(fragmentActivity, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (hasHistoryItem()) {
            historyItem = null;
        }
        if (selectedSide == 0) {
            leftImagePath = imagePath;
            setLeftState(1);
            uploadImage(leftImagePath, CropPosition.DoubleLeft);

        }
        if (selectedSide == 1) {
            rightImagePath = imagePath;
            setRightState(1);
            uploadImage(rightImagePath, CropPosition.DoubleRight);
        }
    }

    /**
     * Appends with a comma separator unless text is null or empty. ("", "1") gives "1", ("1", "2")
     * gives "1,2" and ("", "2") gives "2".
     */
    public final String joinWithComma(String text, String append) {
        return TextUtils.isEmpty(text) ? append : text + "," + append;
    }

    /**
     * Publishes the button state, with guruChecked and the constant 2, to the activity-scoped
     * makeVideoBtn. LiveData.setValue must be called on the main thread.
     */
    public final void updateSubmitButton(boolean enabled) {
        MakeVideoBtnBean bean = new MakeVideoBtnBean(enabled, guruChecked, 2);
        mainViewModel.makeVideoBtn.setValue(bean);
    }

    /**
     * Opens the material popup for an inspiration, but only when the network is available. The
     * popup is created once and reused, its prompt text depends on whether tabType is 1, and this
     * fragment becomes its listener before it is shown.
     */
    @Override
    public final void onInspirationSelected(final InspirationListDTO dto) {
        if (!AppUtils.isNetworkAvailable(fragmentActivity)) {
            Toast.makeText(fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (materialVideoPop == null) {
            materialVideoPop = new PopMaterialVideoV2(fragmentActivity);
        }
        if (dto.tabType == 1) {
            materialVideoPop.setPromptText("使用咒语");
        } else {
            materialVideoPop.setPromptText("使用特效");
        }

        materialVideoPop.showInspiration(dto);
        PopMaterialVideoV2 popup = materialVideoPop;
        popup.listener = this;
        materialVideoPop.showPopupWindow();
    }

    @Override
    public final void onRetryResult(int id1, int id2, String img) {

    }

    /**
     * When i is non-zero, the stored in-progress id is reset to 0 and then set to the id of the
     * first item in entity.list that is inline or born. If such an item exists, the reminder popup
     * is shown and nothing is submitted; otherwise submitTask runs. When i is 0, only the runnable
     * posted to the UI thread runs.
     */
    @Override
    public final void onImgVideoHistoryResult(int i, PelleTorHistoryEntity entity, int position, String deleteItem) {
        if (i != 0) {
            // Resetting first means that when no item is still generating, the next checkAndSubmit
            // goes straight to submitTask without fetching history.
            UserManage.setImgVideoBornInlineId(0);
            for (PelleTorHistoryEntity.ListDTO item : entity.list) {
                if (item.getIsInline() || item.getIsBorn()) {
                    UserManage.setImgVideoBornInlineId(item.id);
                    break;
                }
            }
            if (UserManage.getImgVideoBornInlineId() > 0) {
                if (makingRemindPop == null) {
                    makingRemindPop = new PopVideoMakingRemind(fragmentActivity);
                }
                PopVideoMakingRemind popup = makingRemindPop;
                popup.confirmListener = this;
                makingRemindPop.showPopupWindow();
                return;
            }
            submitTask();
            return;
        }
        fragmentActivity.runOnUiThread(new androidx.activity.j_2(this, 9));
    }

    /**
     * Builds a fresh ImageToVideoPatam and decides which images must be sent. A matching history
     * entry is tried first, then a matching dual-image inspiration, and otherwise both slots are
     * required. Queued entries go through the compressAndUpload chain, which ends in
     * generateVideo. An empty queue, or a match on inspirationDetail, sends at once.
     */
    public final void submitTask() {
        ImageToVideoPatam videoParam1 = new ImageToVideoPatam();
        this.imageToVideoParam = videoParam1;
        videoParam1.videoType = 2;
        videoParam1.isHD = 0;
        videoParam1.aspectRatio = "";
        videoParam1.isGuru = 0;

        boolean canSubmit = false;
        // The quotient of two equal values at scale 1 with HALF_UP, so cfg is the string 1.0.
        String cfg = AppUtils.toBigDecimal(100)
                .divide(AppUtils.toBigDecimal(100), 1, RoundingMode.HALF_UP)
                .toString();
        // Every newline and every space is removed, including those between words, so "a cat"
        // followed by a newline and " runs" becomes "acatruns". checkAndSubmit applies the same
        // stripping for its 200-character limit.
        String prompt = viewBinding.editText.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        imageToVideoParam.cfg = cfg;
        imageToVideoParam.prompt = prompt;
        imageToVideoParam.videoMode = 1;
        if (historyItem != null) {
            ArrayList<String> imgList = new ArrayList<>();
            String newImgFlag = "";
            // A history entry counts as matching when at least one slot still holds its image, so
            // at most one side is new and newImgFlag ends as empty, "1" or "2". For example, left
            // unchanged and right replaced gives imgList [right] and flag "2".
            boolean match = (leftImagePath.equals(historyItem.firstImageUrl)
                    || rightImagePath.equals(historyItem.twoImageUrl));
            if (match) {
                if (!leftImagePath.equals(historyItem.firstImageUrl)) {
                    imgList.add(leftImagePath);
                    newImgFlag = joinWithComma("", "1");
                }
                if (!rightImagePath.equals(historyItem.twoImageUrl)) {
                    imgList.add(rightImagePath);
                    newImgFlag = joinWithComma(newImgFlag, "2");
                }
                imageToVideoParam.newImgFlag = newImgFlag;
                imageToVideoParam.sameId = historyItem.id;
                canSubmit = true;
                if (imgList.size() > 0) {
                    for (String path : imgList) {
                        ImgCheckEntity img = new ImgCheckEntity();
                        img.imgPath = path;
                        imageToVideoParam.imgPathList.add(img);
                    }

                }
                // If both sides still match, nothing needs sending and the task goes out at once
                // with sameId alone. Otherwise the first unchecked entry starts the compression
                // chain.
                if (imageToVideoParam.imgPathList.size() > 0) {
                    compressAndUpload(getNextUnsizedImage(), this);

                } else {
                    viewModel.generateVideo(imageToVideoParam);
                }
            }
        }
        if (!canSubmit) {
            ArrayList<String> imgList = new ArrayList<>();
            int recommendId = 0;
            String newImgFlag = "";
            // The same rule applies to the inspiration: allImg must have exactly two entries, and
            // at least one must equal the slot at the same index. recommendId stays 0 without a
            // match.
            if (selectedInspiration != null && selectedInspiration.allImg != null &&
                    selectedInspiration.allImg.size() == 2 && (leftImagePath.equals(selectedInspiration.allImg.get(0)) ||
                            rightImagePath.equals(selectedInspiration.allImg.get(1)))) {
                recommendId = selectedInspiration.id;
                if (!leftImagePath.equals(selectedInspiration.allImg.get(0))) {
                    newImgFlag = joinWithComma("", "1");
                    imgList.add(leftImagePath);
                }
                if (!rightImagePath.equals(selectedInspiration.allImg.get(1))) {
                    newImgFlag = joinWithComma(newImgFlag, "2");
                    imgList.add(rightImagePath);
                }

            }

            imageToVideoParam.recommendId = recommendId;
            imageToVideoParam.newImgFlag = newImgFlag;
            // With recommendId set, only the changed sides are queued, possibly none. With 0, both
            // slots are required and queued left first, which is the order onCheckComplete relies
            // on when it reads imageTwo for index 0 and imageFour for index 1.
            if (recommendId > 0) {
                if (imgList.size() > 0) {
                    for (String path : imgList) {
                        ImgCheckEntity img = new ImgCheckEntity();
                        img.imgPath = path;
                        imageToVideoParam.imgPathList.add(img);
                    }

                }
            } else {
                // 双图模式
                Logger2.e("zqx 双图模式");
                // Without a history or inspiration match, both slots must be filled. Otherwise a
                // toast is shown and nothing is sent; the half-built param is replaced by the next
                // call.
                if (!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(rightImagePath)) {
                    ImgCheckEntity img1 = new ImgCheckEntity();
                    img1.imgPath = leftImagePath;
                    ImgCheckEntity img2 = new ImgCheckEntity();
                    img2.imgPath = rightImagePath;
                    imageToVideoParam.imgPathList.add(img1);
                    imageToVideoParam.imgPathList.add(img2);
                } else {
                    Toast.makeText(fragmentActivity, "请选择相册图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Checked even after the dual branch has queued both slots. The function name maps to
            // 2, 3 or 1. Only 2 sends at once, with sameId2, and only when both phone paths equal
            // the slots and the prompt equals the unstripped text. The queued entries then skip
            // the compression chain.
            if (!canSubmit && inspirationDetail != null) {
                int functionType;
                String functionName = inspirationDetail.getFunctionName();
                if (functionName.equals("双图模式")) {
                    functionType = 2;
                } else {
                    functionType = functionName.equals("三图模式") ? 3 : 1;
                }
                if (functionType == 2 && inspirationDetail.getThreeImgPhonePath().size() == 2 && leftImagePath.equals(inspirationDetail.getThreeImgPhonePath().get(0)) && rightImagePath.equals(inspirationDetail.getThreeImgPhonePath().get(1)) && viewBinding.editText.getText().toString().equals(inspirationDetail.getPrompts())) {
                    imageToVideoParam.sameId2 = inspirationDetail.getSameId();
                    viewModel.generateVideo(imageToVideoParam);
                    canSubmit = true;
                }
            }
        }
        // Reached only when neither a history match nor the inspirationDetail match has already
        // sent the task.
        if (!canSubmit) {
            if (imageToVideoParam.imgPathList.size() > 0) {
                compressAndUpload(getNextUnsizedImage(), this);

            } else {
                Logger2.log("==================== 图生视频发送生成视频的任务 ====================");
                viewModel.generateVideo(imageToVideoParam);
            }
        }
    }


    /**
     * Inflates the dual-image layout without a parent and looks up each required view by id in a
     * fixed order. id always holds the id being looked up, so the first null lookup makes the
     * nested ifs fall through and the exception names that view. Some views are only checked for
     * presence; the rest go into PrinterEditBinding.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_ai_img_video_double, null, false);


        int id = R.id.c_double_edit_view;
        if ((ConstraintLayout) ViewFinder.findView(id, rootView) != null) {
            if ((ConstraintLayout) ViewFinder.findView(id = R.id.c_ds_mode_view, rootView) != null) {
                if ((ConstraintLayout) ViewFinder.findView(id = R.id.c_fun_manage, rootView) != null) {
                    if ((ConstraintLayout) ViewFinder.findView(id = R.id.c_right_m, rootView) != null) {
                        id = R.id.double_ai_box_printer;
                        AiBoxPrinterEditText printerEditText = (AiBoxPrinterEditText) ViewFinder.findView(id, rootView);
                        if (printerEditText != null) {
                            id = R.id.double_clear_edit;
                            ConstraintLayout clearEditView = (ConstraintLayout) ViewFinder.findView(id, rootView);
                            if (clearEditView != null) {
                                if ((ConstraintLayout) ViewFinder.findView(id = R.id.double_eidt_view, rootView) != null) {
                                    if ((ImageView) ViewFinder.findView(id = R.id.double_img_clear, rootView) != null) {
                                        if ((ConstraintLayout) ViewFinder.findView(id = R.id.double_img_upload_view, rootView) != null) {
                                            id = R.id.double_left_img_cancel_choose;
                                            ImageView leftCancelView = (ImageView) ViewFinder.findView(id, rootView);
                                            if (leftCancelView != null) {
                                                id = R.id.double_left_img_choose_local;
                                                ImageView leftImageView = (ImageView) ViewFinder.findView(id, rootView);
                                                if (leftImageView != null) {
                                                    if ((ImageView) ViewFinder.findView(id = R.id.double_left_img_select, rootView) != null) {
                                                        if ((TextView) ViewFinder.findView(id = R.id.double_left_select_album_btn_sm, rootView) != null) {
                                                            id = R.id.double_left_show_local_view;
                                                            ConstraintLayout leftShowView = (ConstraintLayout) ViewFinder.findView(id, rootView);
                                                            if (leftShowView != null) {
                                                                id = R.id.double_left_violation;
                                                                TextView leftViolationView = (TextView) ViewFinder.findView(id, rootView);
                                                                if (leftViolationView != null) {
                                                                    id = R.id.double_linggan_rv;
                                                                    RecyclerView inspirationRecycler = (RecyclerView) ViewFinder.findView(id, rootView);
                                                                    if (inspirationRecycler != null) {
                                                                        if ((ConstraintLayout) ViewFinder.findView(id = R.id.double_linggan_view, rootView) != null) {
                                                                            id = R.id.double_right_img_cancel_choose;
                                                                            ImageView rightCancelView = (ImageView) ViewFinder.findView(id, rootView);
                                                                            if (rightCancelView != null) {
                                                                                id = R.id.double_right_img_choose_local;
                                                                                ImageView rightImageView = (ImageView) ViewFinder.findView(id, rootView);
                                                                                if (rightImageView != null) {
                                                                                    if ((ImageView) ViewFinder.findView(id = R.id.double_right_img_select, rootView) != null) {
                                                                                        if ((TextView) ViewFinder.findView(id = R.id.double_right_select_album_btn_sm, rootView) != null) {
                                                                                            id = R.id.double_right_show_local_view;
                                                                                            ConstraintLayout rightShowView = (ConstraintLayout) ViewFinder.findView(id, rootView);
                                                                                            if (rightShowView != null) {
                                                                                                id = R.id.double_right_violation;
                                                                                                TextView rightViolationView = (TextView) ViewFinder.findView(id, rootView);
                                                                                                if (rightViolationView != null) {
                                                                                                    if ((NestedScrollView) ViewFinder.findView(id = R.id.double_scroll_edit, rootView) != null) {
                                                                                                        if ((TextView) ViewFinder.findView(id = R.id.double_tv_clear, rootView) != null) {
                                                                                                            id = R.id.double_tv_words;
                                                                                                            TextView wordsView = (TextView) ViewFinder.findView(id, rootView);
                                                                                                            if (wordsView != null) {
                                                                                                                if (ViewFinder.findView(id = R.id.double_upload_line, rootView) != null) {
                                                                                                                    if ((ImageView) ViewFinder.findView(id = R.id.img_recommond_title, rootView) != null) {
                                                                                                                        id = R.id.img_set_ds_door;
                                                                                                                        ImageView dsDoorView = (ImageView) ViewFinder.findView(id, rootView);
                                                                                                                        if (dsDoorView != null) {
                                                                                                                            if ((ConstraintLayout) ViewFinder.findView(id = R.id.img_upload_view, rootView) != null) {
                                                                                                                                id = R.id.img_video_scrollview;
                                                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(id, rootView);
                                                                                                                                if (scrollView != null) {
                                                                                                                                    id = R.id.recommend_m_rv;
                                                                                                                                    RecyclerView recommendRecycler = (RecyclerView) ViewFinder.findView(id, rootView);
                                                                                                                                    if (recommendRecycler != null) {
                                                                                                                                        id = R.id.select_double_left_album_btn;
                                                                                                                                        ConstraintLayout leftAlbumBtn = (ConstraintLayout) ViewFinder.findView(id, rootView);
                                                                                                                                        if (leftAlbumBtn != null) {
                                                                                                                                            if ((ConstraintLayout) ViewFinder.findView(id = R.id.select_double_left_view, rootView) != null) {
                                                                                                                                                id = R.id.select_double_right_album_btn;
                                                                                                                                                ConstraintLayout rightAlbumBtn = (ConstraintLayout) ViewFinder.findView(id, rootView);
                                                                                                                                                if (rightAlbumBtn != null) {
                                                                                                                                                    if ((ConstraintLayout) ViewFinder.findView(id = R.id.select_double_right_view, rootView) != null) {
                                                                                                                                                        id = R.id.tab_layout;
                                                                                                                                                        TabLayout tabLayout = (TabLayout) ViewFinder.findView(id, rootView);
                                                                                                                                                        if (tabLayout != null) {
                                                                                                                                                            id = R.id.tv_idea_all;
                                                                                                                                                            TextView ideaAllView = (TextView) ViewFinder.findView(id, rootView);
                                                                                                                                                            if (ideaAllView != null) {
                                                                                                                                                                if ((TextView) ViewFinder.findView(id = R.id.tv_r_hint, rootView) != null) {
                                                                                                                                                                    if ((TextView) ViewFinder.findView(id = R.id.tv_recommond_title, rootView) != null) {
                                                                                                                                                                        id = R.id.v_bottom;

                                                                                                                                                                        View bottomView = ViewFinder.findView(id, rootView);
                                                                                                                                                                        if (bottomView != null) {
                                                                                                                                                                            // The argument order must match the
                                                                                                                                                                            // PrinterEditBinding constructor; swapping two views
                                                                                                                                                                            // of the same type would still compile.
                                                                                                                                                                            viewBinding = new PrinterEditBinding((ConstraintLayout) rootView
                                                                                                                                                                                , printerEditText
                                                                                                                                                                                , clearEditView
                                                                                                                                                                                , leftCancelView
                                                                                                                                                                                , leftImageView
                                                                                                                                                                                , leftShowView
                                                                                                                                                                                , leftViolationView
                                                                                                                                                                                , inspirationRecycler
                                                                                                                                                                                , rightCancelView
                                                                                                                                                                                , rightImageView
                                                                                                                                                                                , rightShowView
                                                                                                                                                                                , rightViolationView
                                                                                                                                                                                , wordsView
                                                                                                                                                                                , dsDoorView
                                                                                                                                                                                , scrollView
                                                                                                                                                                                , recommendRecycler
                                                                                                                                                                                , leftAlbumBtn
                                                                                                                                                                                , rightAlbumBtn
                                                                                                                                                                                , tabLayout
                                                                                                                                                                                , ideaAllView
                                                                                                                                                                                , bottomView);
                                                                                                                                                                            return rootView;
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
            }
        }

        // getResourceName turns the id of the first missing view into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }



    /**
     * A dual-image inspiration (videoType 2) fills both slots from allImg, which must hold at
     * least two entries. It sets the prompt, loads both previews and keeps the item in
     * selectedInspiration. A history entry of the same type is dropped so submitTask matches the
     * inspiration instead. Every other type is forwarded through the shared inspirationSelect
     * LiveData.
     */
    @Override
    public final void applyInspiration(InspirationListDTO item) {

        if (item.videoType == 2) {
            // scrollToTop publishes the button with the old paths first; setRightState publishes
            // last, after both new paths are stored.
            scrollToTop();
            viewBinding.editText.setText(item.inspirationWords);
            leftImagePath = item.allImg.get(0);
            rightImagePath = item.allImg.get(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageTwo, leftImagePath, DimenUtils.dp2px(92), getImageWidth());
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.imageFour, rightImagePath, DimenUtils.dp2px(92), getImageWidth());
            setLeftState(1);
            setRightState(1);
            selectedInspiration = item;
            if (historyItem != null && historyItem.videoType == item.videoType) {
                historyItem = null;
            }
        } else {
            mainViewModel.inspirationSelect.setValue(item);
        }
    }

    /**
     * Returns {width, height} of the file, with its sides ordered to match the orientation of the
     * bitmap shown in imageView. It returns null with a toast when the view has no drawable, and
     * the drawable must be a BitmapDrawable. The file size comes from decoding only the header
     * with inJustDecodeBounds, which applies no rotation that the preview may show.
     */
    public final int[] readImageSize(ImageView imageView, String imagePath) {

        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable == null) {
            Toast.makeText(fragmentActivity, "图片已损坏，请更换",
                    Toast.LENGTH_SHORT).show();
            return null;
        }

        // The displayed bitmap's size serves only as the orientation reference for the swaps
        // below.
        int imgwidth = drawable.getBitmap().getWidth();
        int imgheight = drawable.getBitmap().getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int candidateHeight;
        int candidateWidth;
        // Tracing both steps: a landscape preview gives {longer, shorter}, so a 3000x4000 file
        // gives {4000, 3000}. A portrait preview gives {shorter, longer}, so a 4000x3000 file
        // gives {3000, 4000}. A square preview returns outWidth and outHeight unchanged.
        if (imgwidth > imgheight && imageWidth < imageHeight) {
            candidateHeight = imageWidth;
            candidateWidth = imageHeight;
        } else {
            candidateWidth = imageWidth;
            candidateHeight = imageHeight;
        }

        if (imgwidth >= imgheight || candidateWidth <= candidateHeight) {
            imageHeight = candidateWidth;
            imageWidth = candidateHeight;
        }

        // The log labels the first element as the width, matching the returned order.
        Logger2.e("zqx 原图 imageWidth=" + imageHeight + ",imageHeight=" + imageWidth);
        return new int[]{imageHeight, imageWidth};
    }

    /**
     * 获取原图并根据角度旋转图片
     */
    public final Bitmap getRotatedBitmap(String path) {
        // Reads the EXIF Orientation tag, defaulting to 1, and maps the standard rotate values 6,
        // 3 and 8 to 90, 180 and 270 degrees. Every other value, mirrored ones included, leaves 0.
        // A null decode returns null, and any EXIF error returns the bitmap unrotated.
        Logger2.e("getRotatedBitmap filePath = " + path);
        int degree = 0;
        //input bitmap
        Bitmap oribmp = BitmapFactory.decodeFile(path);
        if (oribmp == null) {
            return oribmp;
        }
        int bmWidth = oribmp.getWidth();
        int bmHeight = oribmp.getHeight();
        //create matrix：
        Matrix matrix = new Matrix();
        //取得图片的旋转角度(JPEG图片才有旋转角度)：
        try {
            ExifInterface exif = new ExifInterface(path);
            int result = exif.getAttributeInt("Orientation", 1);
            Logger2.e("kvt 图片旋转角度 = " + result);
            switch (result) {
                case 6:
                    degree = 90;
                    break;
                case 3:
                    degree = 180;
                    break;
                case 8:
                    degree = 270;
                    break;
                default:
                    break;

            }

            // The rotation is about the centre, and createBitmap fits the new bounds, so 90 or 270
            // degrees swap the sides: 4000x3000 becomes 3000x4000.
            matrix.postRotate(degree, ((float) bmWidth) / 2, ((float) bmHeight) / 2);
            return Bitmap.createBitmap(oribmp, 0, 0, bmWidth, bmHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oribmp;
    }

    /**
     * Smooth-scrolls to the top and republishes the button, enabled only when both slot paths are
     * non-empty. applyInspiration and fillFromHistory call it before storing their new paths.
     */
    public final void scrollToTop() {
        viewBinding.scrollView.smoothScrollTo(0, 0);
        boolean enable = false;
        if (!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(rightImagePath)) {
            enable = true;
        }
        updateSubmitButton(enable);
    }

    /**
     * Half of the current activity's screen width after 56dp is taken off, using integer division.
     * On a 1080 px screen where 56dp is 168 px, (1080 - 168) / 2 = 456.
     */
    public final int getImageWidth() {
        int width = AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DimenUtils.dp2px(56);
        width /= 2;
        return width;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    // 返回第一张尚未检查尺寸的图片
    public final ImgCheckEntity getNextUnsizedImage() {
        // Both upload callbacks and the decode-failure path in compressAndUpload set
        // isCheckImgSlideSize, so each call moves one entry further and null marks the end of the
        // queue. imageToVideoParam must already have been built by submitTask.
        Iterator loadImageHandler = this.imageToVideoParam.imgPathList.iterator();
        while (loadImageHandler.hasNext()) {
            ImgCheckEntity entity = (ImgCheckEntity) loadImageHandler.next();
            if (!entity.isCheckImgSlideSize) {
                return entity;
            }
        }
        return null;
    }


    /**
     * Processes one queued entry for onCheckComplete. The file is decoded and passed through
     * FileUtils.rotateBitmapByExif. A longer side above 1024 pixels is scaled to 1024 and saved
     * asynchronously with CompressedUploadCallback. Otherwise the unscaled bitmap is still saved
     * as a new JPEG, with OriginalUploadCallback. Either callback later updates the entry and
     * calls onCheckComplete on the UI thread.
     */
    public final void compressAndUpload(ImgCheckEntity _target, ImgCheckCallback callback) {
        boolean needCompress = false;

        long today = System.currentTimeMillis();
        String directory = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");
        Bitmap bitmap = BitmapFactory.decodeFile(_target.imgPath);
        Bitmap bitmap2 = FileUtils.rotateBitmapByExif(_target.imgPath, bitmap);

        if (bitmap2 != null) {
            int width = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            if (width > height) {
                if (width > 1024) {
                    // Same scaling as uploadImage: 2048x1536 becomes 1024x768, because
                    // 1536*(1024/2048) is exactly 768.
                    int height2 = (int) (((float) height) * (((float) 1) * 1024 / width));
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, 1024, height2, true);
                    needCompress = true;
                    ResultFilter.logMessage("zqx 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", height2);

                }
            } else {
                if (height > 1024) {
                    int width32 = (int) (((float) width) * (((float) 1) * 1024 / height));
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, width32, 1024, true);
                    needCompress = true;
                    ResultFilter.logMessage("zqx 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", width32);
                }

            }

        }
        if (needCompress) {
            // The copy is named after the current time in milliseconds with a jpg extension, in
            // the ai_img_video folder.
            String fileName = String.valueOf(today).concat(".").concat("jpg");
            File file = new File(directory, fileName);
            String filePath = file.getPath();
            FileUtils.saveBitmapAsyncToPath(bitmap2, new CompressedUploadCallback(_target, callback), filePath);
        } else {
            Logger2.e("zqx 不需要压缩,直接上传原图");
            if (bitmap2 != null) {
                String fileName = String.valueOf(today).concat(".").concat("jpg");
                File file = new File(directory, fileName);
                String filePath = file.getPath();
                FileUtils.saveBitmapAsyncToPath(bitmap2, new OriginalUploadCallback(_target, callback), filePath);
            } else {
                // When decoding fails, nothing is saved and the entry keeps its original path.
                // onCheckComplete runs synchronously, so the next entry may start within this same
                // call.
                _target.isCheckImgSlideSize = true;
                callback.onCheckComplete();
            }
        }
    }

    /**
     * Advances the queue: while getNextUnsizedImage finds an unchecked entry, it starts
     * compressAndUpload on that entry and returns, so entries are handled one after another. Once
     * all are checked and the user's hailuoSwitch is 1, a file-size pass and a dual-image aspect
     * check run before generateVideo. With any other value the task is sent at once.
     */
    @Override
    public final void onCheckComplete() {
        ImgCheckEntity next = getNextUnsizedImage();
        if (next != null) {
            compressAndUpload(next, this);
            return;
        }
        if (UserManage.getUserBean().hailuoSwitch == 1) {
            boolean sizeOk;
            // break sizeCheck leaves the labelled block before sizeOk = true, so false survives
            // only on that path. Finishing the loop, or an exception caught inside the block, ends
            // with sizeOk true.
            sizeCheck:
            {
                try {
                    for (ImgCheckEntity item : imageToVideoParam.imgPathList) {
                        File file = new File(item.imgPath);
                        long length = file.length();
                        String imgSize = Formatter.formatFileSize(fragmentActivity, length);
                        // formatFileSize gives a number and a unit separated by a space, so "6.2
                        // MB" splits into "6.2" and "MB". Only a value of at least 5 with unit MB
                        // triggers compression.
                        String[] info = imgSize.split(" ");
                        String sizeStr = info[0];
                        String sizeType = info[1];
                        Logger2.e("zqx 文件大小 formatFileSize = " + imgSize);
                        Logger2.e("zqx sizeStr=" + sizeStr + ",sizeType=" + sizeType);

                        if (AppUtils.toBigDecimal(sizeStr).compareTo(new BigDecimal(5)) >= 0
                                && sizeType.equalsIgnoreCase("MB")) {
                            // A rotated copy is compressed into the img folder under a timestamp
                            // name that keeps the original file extension, with 5000 passed as the
                            // quality argument.
                            String directory_2 = FileUtils.getAiboxFilesDir(fragmentActivity, "img");
                            String fileName = System.currentTimeMillis() + ".";
                            String imgExtends = FileUtils.getFileExtension(item.imgPath);
                            String compress_outPath = directory_2.concat("/").concat(fileName).concat(imgExtends);

                            int compress_quality = 5000;

                            BitmapUtils.compressToFile(compress_quality, getRotatedBitmap(item.imgPath), compress_outPath);
                            Logger2.e("zqx compress_outPath=" + compress_outPath);

                            File compress_file = new File(compress_outPath);
                            long compress_file_size = compress_file.length();
                            String compress_outPath_str = Formatter.formatFileSize(fragmentActivity, compress_file_size);
                            String[] compress_outPath_arr = compress_outPath_str.split(" ");
                            String compress_outPath_sizeStr = compress_outPath_arr[0];

                            String compress_outPath_sizeType = compress_outPath_arr[1];

                            Logger2.e("zqx compress_outPath=" + compress_file_size + ",outPath_sizeStr=" + compress_outPath_sizeStr + ",outPath_sizeType=" + compress_outPath_sizeType);

                            // The copy replaces the entry's path only if its formatted size is
                            // below 5 with unit MB, such as "3.1 MB". Otherwise the whole check
                            // fails and the user is asked to change the image.
                            if (AppUtils.toBigDecimal(compress_outPath_sizeStr).compareTo(new BigDecimal(5)) < 0
                                    && compress_outPath_sizeType.equalsIgnoreCase("MB")) {
                                item.imgPath = compress_outPath;
                                continue;
                            }
                            sizeOk = false;
                            break sizeCheck;
                        }
                    }
                } catch (Exception e) {
                }
                sizeOk = true;
            }

            if (!sizeOk) {
                Toast.makeText(fragmentActivity, "图片体积超过5MB，请更换图片", Toast.LENGTH_SHORT).show();
                return;
            }

            int combinedWidth;
            int combinedHeight;
            // A list of exactly two comes only from the branch of submitTask that queues both
            // slots, left first, so index 0 pairs with imageTwo and index 1 with imageFour.
            if (imageToVideoParam.imgPathList.size() == 2) {
                int[] arr1 = readImageSize(viewBinding.imageTwo, imageToVideoParam.imgPathList.get(0).imgPath);
                if (arr1 == null) {
                    Toast.makeText(fragmentActivity, "请更换左侧图片后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                int width1 = arr1[0];
                int height1 = arr1[1];

                int[] arr2 = readImageSize(viewBinding.imageFour, imageToVideoParam.imgPathList.get(1).imgPath);

                if (arr2 == null) {
                    Toast.makeText(fragmentActivity, "请更换右侧图片后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A zero height on the right would make the division below impossible, so it is
                // rejected first.
                if ((AppUtils.toBigDecimal(Integer.valueOf(arr2[1]))).compareTo(AppUtils.toBigDecimal(Integer.valueOf(0))) == 0) {
                    Toast.makeText(fragmentActivity, "请更换右侧图片后重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The right image is scaled to the left height and the two widths are added, while
                // the left height is doubled. Left {750, 1000} and right {600, 800} give
                // 1000*600/800 = 750, a width of 1500, a height of 2000 and a ratio of 0.75, which
                // passes. Two {3000, 1000} images give 6000/2000 = 3.00, which is rejected.
                combinedWidth = AppUtils.toBigDecimal(height1)
                        .multiply(AppUtils.toBigDecimal(Integer.valueOf(arr2[0]))).divide(AppUtils.toBigDecimal(Integer.valueOf(arr2[1])), 0, RoundingMode.HALF_UP).intValue() + width1;
                combinedHeight = 2 * height1;
            } else {
                combinedHeight = 0;
                combinedWidth = 0;
            }

            // With any list size other than two, both values stay 0 and the ratio check is
            // skipped.
            if (combinedHeight > 0) {
                BigDecimal divide = AppUtils.toBigDecimal(combinedWidth).divide(AppUtils.toBigDecimal(Integer.valueOf(combinedHeight)), 2, RoundingMode.HALF_UP);
                Logger2.e("zqx radio=" + divide);
                // The ratio, rounded to two decimals, must lie strictly between 0.4 and 2.5;
                // exactly 2.50 or 0.40 is rejected.
                if (divide.compareTo(AppUtils.toBigDecimal(Double.valueOf(2.5d))) >= 0
                        || divide.compareTo(AppUtils.toBigDecimal(Double.valueOf(0.4d))) <= 0) {
                    Toast.makeText(fragmentActivity, "当前图片尺寸不正确，双图模式请选择尺寸为竖版的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        Logger2.log("！！！！！！！！！！！图生视频发送生成任务 =================");
        viewModel.generateVideo(imageToVideoParam);
    }

    /**
     * Submission entry point. The stripped prompt, without spaces or newlines, may hold at most
     * 200 characters, so 201 are refused with a toast. A stored in-progress id above 0 starts a
     * history fetch for that id and stops here; otherwise submitTask runs at once.
     */
    public final void checkAndSubmit() {
        String sv_txt_3 = viewBinding.editText.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        if (sv_txt_3.length() > 200) {
            Toast.makeText(fragmentActivity, "字数不能超过200字哦", Toast.LENGTH_SHORT).show();
        } else {
            int bornId = UserManage.getImgVideoBornInlineId();
            ResultFilter.logMessage("图生视频页面 onResume 生成中id = ", bornId);
            if (bornId > 0) {
                presenter11.fetchHistory(0, bornId);
                return;
            }
            submitTask();
        }
    }

    /**
     * makeVideoBtn is shared at activity scope, so whenever this fragment is shown again it
     * republishes its own slot state. Hiding changes nothing.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        Logger2.e("zqx onHiddenChanged");
        if (!hidden) {
            updateSubmitButton(!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(rightImagePath));

        }
    }

    /**
     * Dismisses the inspiration popup if it was ever created, and hides the divider, before the
     * base class pauses.
     */
    @Override
    public final void onPause() {
        Logger2.e("zqx onPause");
        if (materialVideoPop != null) {
            materialVideoPop.dismiss();
        }
        viewBinding.divider.setVisibility(View.GONE);

        super.onPause();

    }

    /**
     * Republishes the button after the base class resumes, with the same both-paths rule as
     * onHiddenChanged.
     */
    @Override
    public final void onResume() {

        super.onResume();
        Logger2.e("zqx onResume");
        updateSubmitButton(!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(rightImagePath));
    }


    @Override
    public final void onStop() {
        super.onStop();
        Logger2.e("zqx onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDeleteResult(int code, String msg) {
    }


    @Override
    public final void releaseResources() {
    }
}
