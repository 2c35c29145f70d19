/*
 * Drives a three-slot image-to-video screen. The user fills a required left slot, a required
 * middle slot and an optional right slot from the picker, a content URI, a media result, an
 * inspiration item or a history entry, and the slot paths are held in leftImagePath,
 * middleImagePath and rightImagePath. Picked images are scaled so their longer side is at most
 * 1024 px, registered with CropImageManager and shown as thumbnails. Generation first checks the
 * prompt length and whether a stored task is still running. buildAndSubmitTask then fills an
 * ImageToVideoPatam, possibly reusing a history task, inspiration or opened detail, and queues
 * images. Queued images are compressed one by one through compressAndUploadImage and
 * processNextImage until makeVideo is sent.
 */
package app.imgvideo2;

import androidx.activity.result.PickVisualMediaRequest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.imgvideo.adapter.InspirationAdapter;
import app.imgvideo.adapter.SameInspirationAdapter;
import app.adapter.BaseBindFragment;
import callbacks.ImageUploadCallback;
import callbacks.InspirationCallback;
import callbacks.PictureSelectCallback;
import click.ClickUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.util.ActivityContextHelper;
import databinding.ThreeImgBinding;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.CropPosition;
import app.aigc.ViewModelFactory;
import common.ContextHolder;
import app.callback.CancelableCallback;
import logging.Logger2;
import app.download.LocalMediaCallback;
import permissions.PermissionResultCallback;
import picker.PickerBuilder;
import app.render3.ErrorRunnable;
import app.imgvideo.VideoScheduler;
import app.app.AppInitializer;
import app.core.ResultFilter;
import viewmodel.AiImgVideoViewModel;
import imagevideo.ImgVideoSharedViewModel;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.entities.GlideSdkEngine;
import com.privatro.baselib.entities.ImgVideoSelectPicParam;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.ui.CropImageActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;
import com.privatro.libimgvideo.pop.PopBigPhoto;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;
import com.privatro.libimgvideo.pop.PopVideoMakingRemind;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the picker, popup, adapter, presenter and upload callbacks so that all of them act on
 * the same slot fields; processNextImage is the hook the compress callbacks use to keep the upload
 * queue moving.
 */
public class ThreeImgToVideoFragment extends BaseBindFragment<BasePresenter> implements InspirationCallback, PopVideoMakingRemind.ConfirmListener, LocalMediaCallback, SameInspirationAdapter.InspirationSelectListener, PictureSelectCallback, ImageUploadCallback, Contact.ImgVideoHistoryDataView, InspirationAdapter.ClickListener {
    /**
     * Multiple-permission launcher handed to the permission dialog in chooseImage; registered once
     * in initData, with results going to MiddleTabResultCallback.
     */
    public androidx.activity.result.ActivityResultLauncher albumPermissionLauncher;
    /**
     * Launches CropImageActivity from openCropActivity; its result is handled by
     * CropResultCallback.
     */
    public androidx.activity.result.ActivityResultLauncher cropLauncher;
    public ImgVideoHistoryPresenter historyPresenter;
    public ThreeImgBinding viewBinding;
    public SameInspirationAdapter recommendAdapter;
    public ImgToVideoConfigResultV4Entity configResult;
    /**
     * Despite the name, this is an image-only visual media picker launcher, used by chooseImage in
     * pick mode 3 when needsStorageRationale is true.
     */
    public androidx.activity.result.ActivityResultLauncher storagePermissionLauncher;
    public PopVideoMakingRemind makingRemindPopup;
    /**
     * Opened inspiration detail. seedSlotFromHistory reads its phone paths, and buildAndSubmitTask
     * can send its sameId as sameId2 when nothing was changed.
     */
    public AiInspirationDetailEntity.ResultBean detailResult;
    /**
     * Last three-image inspiration applied through onInspirationSelected2; buildAndSubmitTask
     * compares the slot paths with its allImg to decide whether to send recommendId.
     */
    public InspirationListDTO selectedInspiration;
    public List<InspirationListDTO> inspirationList;
    public ImgVideoSharedViewModel inspirationViewModel;
    public AiImgVideoViewModel generateViewModel;
    /**
     * Slot paths for this and the next two fields; an empty string means the slot is empty.
     * buildAndSubmitTask calls equals on left and middle directly, so they must be non-null when
     * it runs.
     */
    public String leftImagePath;
    public String middleImagePath;
    public String rightImagePath;
    /**
     * Slot index, with 0 for left, 1 for middle and 2 for right. It is set by the album-button
     * clicks before chooseImage, so the asynchronous picker or URI result knows which slot to
     * fill.
     */
    public int selectedSlot = 0;
    public PopMaterialVideoV2 materialPopup;
    /**
     * Rebuilt on each buildAndSubmitTask; its imgPathList is the upload queue that
     * findPendingImage walks.
     */
    public ImageToVideoPatam requestParam;
    public InspirationAdapter thirdAdapter;
    public PopBigPhoto bigPhotoPopup;
    /**
     * History task that can be reused. The pick handlers clear it when a new image arrives while
     * isTkPhotoId is set, and onInspirationSelected2 clears it when an inspiration has the same
     * video type.
     */
    public PelleTorHistoryEntity.ListDTO historyItem;

    /**
     * Builds the comma list for newImgFlag: joinWithComma("", "1") gives "1", and
     * joinWithComma("1", "3") then gives "1,3". TextUtils.isEmpty treats null like an empty
     * string.
     */
    public final String joinWithComma(String existing, String newValue) {
        return TextUtils.isEmpty(existing) ? newValue : existing + "," + newValue;
    }

    @Override
    public final void onConfirm() {
        Logger2.debug("tqs  onToHistory");
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
    }

    /**
     * Resets the optional third slot. updateRightSlot(0) clears the path again and recomputes the
     * button from left and middle only, so emptying this slot does not by itself turn generation
     * off.
     */
    public final void clearRightImage() {
        rightImagePath = "";
        viewBinding.thirdRightImage.setImageResource(0);
        updateRightSlot(0);
    }

    /**
     * One step of the upload queue. It decodes entity.imgPath, passes the result through
     * rotateBitmapByExif and scales the longer side down to 1024 px. For example, 3000x2000
     * becomes 1024x682 because (1024/3000)*2000 = 682.67, truncated. Any decodable image is then
     * saved as a timestamped JPEG in the ai_img_video directory, and the save callback resumes the
     * queue through processNextImage.
     */
    public final void compressAndUploadImage(ImgCheckEntity entity, ImageUploadCallback callback) {
        long timestamp = System.currentTimeMillis();
        String dir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");
        Bitmap bitmap = BitmapFactory.decodeFile(entity.imgPath);
        bitmap = FileUtils.rotateBitmapByExif(entity.imgPath, bitmap);
        boolean needsCompression = false;
        // A null bitmap, meaning nothing could be decoded, skips scaling and ends in the branch
        // that marks the entity checked without saving anything.
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Landscape images use width as the long side; square and portrait images fall into
            // the height branch.
            if (w > h) {
                if (w > 1024) {
                    // Float division keeps the aspect ratio and the int cast truncates, so
                    // 1500x1200 becomes 1024x819, from 0.6827 * 1200 = 819.2.
                    int newH = (int) ((1024f / w) * h);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, newH, true);
                    ResultFilter.logMessage("tqs 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", newH);
                    needsCompression = true;
                }
            } else {
                if (h > 1024) {
                    // Portrait example: 1080x2400 becomes 460x1024, since (1024/2400)*1080 =
                    // 460.8, truncated.
                    int newW = (int) ((1024f / h) * w);
                    bitmap = Bitmap.createScaledBitmap(bitmap, newW, 1024, true);
                    ResultFilter.logMessage("tqs 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", newW);
                    needsCompression = true;
                }
            }
        }
        if (needsCompression) {
            String outputPath = new File(dir, String.valueOf(timestamp)
                    .concat(".")
                    .concat("jpg")).getPath();
            // CompressUploadCallback replaces imgPath with the saved file when the save worked,
            // then calls processNextImage on this fragment.
            FileUtils.saveBitmapAsync(bitmap, new CompressUploadCallback(entity, callback), outputPath);
        } else {
            Logger2.debug("tqs 不需要压缩,直接上传原图");
            // Images already within the limit are still re-saved from the decoded,
            // rotateBitmapByExif-processed bitmap, not sent as the original file.
            if (bitmap != null) {
                String outputPath = new File(dir, String.valueOf(timestamp)
                        .concat(".")
                        .concat("jpg")).getPath();
                FileUtils.saveBitmapAsync(bitmap, new CompressUploadCallbackAlt(entity, callback), outputPath);
            } else {
                // Undecodable file: flag it so findPendingImage moves past it, keep the original
                // imgPath and continue the queue synchronously.
                entity.isCheckImgSlideSize = true;
                callback.processNextImage();
            }
        }
    }

    @Override
    public final void onInspirationSelected(InspirationListDTO item) {
        if (AppUtils.isNetworkAvailable(fragmentActivity)) {
            if (materialPopup == null) {
                materialPopup = new PopMaterialVideoV2(fragmentActivity);
            }
            if (item.tabType == 1) {
                materialPopup.setPromptText("使用咒语");
            } else {
                materialPopup.setPromptText("使用特效");
            }
            materialPopup.showInspiration(item);
            // The listener is assigned again on every show, pointing the popup back at this
            // fragment.
            materialPopup.listener = this;
            materialPopup.showPopupWindow();
        } else {
            Toast.makeText(currentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills one slot from the opened detail's phone paths, using index 0, 1 or 2 for left, middle
     * or right. It also inserts a fresh crop record with zero margins and an empty cropImgPath
     * under that slot id. detailResult must be non-null, and its list must reach the slot's index.
     * The record is inserted even when slot matches none of the three ids; sourceImgPath is then
     * left unset.
     */
    public final void seedSlotFromHistory(int slot) {
        // Opens the DAO session lazily on first use; restoreSlotFromDb repeats the same check.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        AbstractDao cropDao = DbMigrationHelper.daoSession.cropImageDao;
        CropImageEntity entity = new CropImageEntity();
        entity.cropImgPath = "";
        entity.pelleTorTypeId = slot;
        entity.crop_left = 0;
        entity.crop_right = 0;
        entity.crop_top = 0;
        entity.crop_bottom = 0;
        if (slot == CropPosition.ThirdLeft.id) {
            leftImagePath = String.valueOf(detailResult.getThreeImgPhonePath().get(0));
            entity.sourceImgPath = leftImagePath;
            updateLeftSlot(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                    viewBinding.thirdLeftImage, leftImagePath,
                    DensityUtils.dpToPx(92), getSlotImageSize());
        }
        if (slot == CropPosition.ThirdMiddle.id) {
            middleImagePath = String.valueOf(detailResult.getThreeImgPhonePath().get(1));
            entity.sourceImgPath = middleImagePath;
            updateMiddleSlot(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                    viewBinding.thirdMiddleImage, middleImagePath,
                    DensityUtils.dpToPx(92), getSlotImageSize());
        }
        if (slot == CropPosition.ThirdRight.id) {
            rightImagePath = String.valueOf(detailResult.getThreeImgPhonePath().get(2));
            entity.sourceImgPath = rightImagePath;
            updateRightSlot(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                    viewBinding.thirdRightImage, rightImagePath,
                    DensityUtils.dpToPx(92), getSlotImageSize());
        }
        cropDao.insert(entity);
    }

    /**
     * Prepares a newly chosen slot image, with the same 1024 px long-side rule as
     * compressAndUploadImage. When scaling happens, it saves a JPEG and, in the save callback,
     * points the slot at the saved file, registers that path with CropImageManager and loads the
     * thumbnail on the UI thread. When no scaling is needed, nothing is saved: the current slot
     * path is registered and sourcePath is shown directly.
     */
    public final void compressAndLoadSlot(final String sourcePath, final CropPosition position) {
        long timestamp = System.currentTimeMillis();
        String dir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");
        Bitmap bitmap = FileUtils.rotateBitmapByExif(sourcePath, BitmapFactory.decodeFile(sourcePath));
        boolean needsCompression = false;
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w > h) {
                if (w > 1024) {
                    int newH = (int) ((1024f / w) * h);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, newH, true);
                    ResultFilter.logMessage("tqs 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", newH);
                    needsCompression = true;
                }
            } else {
                if (h > 1024) {
                    int newW = (int) ((1024f / h) * w);
                    bitmap = Bitmap.createScaledBitmap(bitmap, newW, 1024, true);
                    ResultFilter.logMessage("tqs 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", newW);
                    needsCompression = true;
                }
            }
        }
        if (needsCompression) {
            String outputPath = new File(dir, String.valueOf(timestamp)
                    .concat(".")
                    .concat("jpg")).getPath();
            FileUtils.saveBitmapAsync(bitmap, new FileUtils.FileResultCallback() {
                @Override
                public void onResult(String outputPath) {
                    // An empty result means the save failed; the slot keeps the uncompressed path
                    // the caller already stored.
                    if (!outputPath.isEmpty()) {
                        Logger2.info("tqs 压缩图片下载成功");
                        if (position == CropPosition.ThirdLeft) {
                            leftImagePath = outputPath;
                        }
                        if (position == CropPosition.ThirdMiddle) {
                            middleImagePath = outputPath;
                        }
                        if (position == CropPosition.ThirdRight) {
                            rightImagePath = outputPath;
                        }
                    } else {
                        Logger2.info("tqs 压缩图片下载失败,直接原图");
                    }
                    // The crop-record insert and the view update are posted to the UI thread. The
                    // thumbnail uses the saved file when one exists and sourcePath otherwise.
                    AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position == CropPosition.ThirdLeft) {
                                // Registers whatever leftImagePath holds now, which is the
                                // compressed file after a successful save. The caller had already
                                // registered the original path before this call.
                                CropImageManager.getInstance().insertSourceImage(leftImagePath, CropPosition.ThirdLeft.id);
                                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                                        viewBinding.thirdLeftImage,
                                        TextUtils.isEmpty(outputPath) ? sourcePath : outputPath,
                                        getThumbSize(), getSlotImageSize());
                            }
                            if (position == CropPosition.ThirdMiddle) {
                                CropImageManager.getInstance().insertSourceImage(middleImagePath, CropPosition.ThirdMiddle.id);
                                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                                        viewBinding.thirdMiddleImage,
                                        TextUtils.isEmpty(outputPath) ? sourcePath : outputPath,
                                        getThumbSize(), getSlotImageSize());
                            }
                            if (position == CropPosition.ThirdRight) {
                                CropImageManager.getInstance().insertSourceImage(rightImagePath, CropPosition.ThirdRight.id);
                                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                                        viewBinding.thirdRightImage,
                                        TextUtils.isEmpty(outputPath) ? sourcePath : outputPath,
                                        getThumbSize(), getSlotImageSize());
                            }
                        }
                    });
                }
            }, outputPath);
        } else {
            // No scaling needed, so there is no re-save. The slot is registered with its current
            // path and shown from sourcePath as it is.
            Logger2.debug("tqs 不需要压缩,直接上传原图");
            if (position == CropPosition.ThirdLeft) {
                CropImageManager.getInstance().insertSourceImage(leftImagePath, CropPosition.ThirdLeft.id);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                        viewBinding.thirdLeftImage, sourcePath,
                        getThumbSize(), getSlotImageSize());
            }
            if (position == CropPosition.ThirdMiddle) {
                CropImageManager.getInstance().insertSourceImage(middleImagePath, CropPosition.ThirdMiddle.id);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                        viewBinding.thirdMiddleImage, sourcePath,
                        getThumbSize(), getSlotImageSize());
            }
            if (position == CropPosition.ThirdRight) {
                CropImageManager.getInstance().insertSourceImage(rightImagePath, CropPosition.ThirdRight.id);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity,
                        viewBinding.thirdRightImage, sourcePath,
                        getThumbSize(), getSlotImageSize());
            }
        }
    }

    /**
     * True only for a non-null historyItem flagged isTkPhotoId. The image-pick handlers use it to
     * drop the history link once the user picks a different image.
     */
    public final boolean hasTkPhotoId() {
        return historyItem != null && historyItem.getIsTkPhotoId();
    }

    /**
     * Width of one of three slot images: screen width minus 56 dp, divided by 3. If the screen is
     * 1080 px and 56 dp is 168 px, the result is (1080 - 168) / 3 = 304.
     */
    public final int getSlotImageSize() {
        return (AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DensityUtils.dpToPx(56)) / 3;
    }

    /**
     * Returns the first queued image whose isCheckImgSlideSize is still false. It returns null
     * when all entries are flagged or the list is empty; that flag is the only progress marker of
     * the upload queue.
     */
    public final ImgCheckEntity findPendingImage() {
        List<ImgCheckEntity> list = requestParam.imgPathList;
        for (ImgCheckEntity entity : list) {
            if (!entity.isCheckImgSlideSize) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Entry point for generating. It measures the prompt without newlines and spaces and rejects
     * more than 200 characters. If a task id is stored as still in progress, it queries history
     * and continues in onImgVideoHistoryResult; otherwise it submits directly.
     */
    public final void checkAndGenerate() {
        // Only line breaks and plain spaces are removed before counting, so a 210-character prompt
        // containing 15 spaces counts as 195 and passes.
        String text = viewBinding.thirdAiBoxPrinter.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        if (text.length() > 200) {
            Toast.makeText(fragmentActivity, "字数不能超过200字哦", Toast.LENGTH_SHORT).show();
            return;
        }
        int bornId = UserManage.getImgVideoBornInlineId();
        ResultFilter.logMessage("图生视频页面 onResume 生成中id = ", bornId);
        // A positive stored id means a task may still be generating; the history reply decides
        // between the reminder popup and buildAndSubmitTask.
        if (bornId > 0) {
            historyPresenter.fetchHistory(0, bornId);
        } else {
            buildAndSubmitTask();
        }
    }

    /**
     * Scrolls to the top and recomputes the button from the left and middle slots. Callers fill
     * slots afterwards, and their updateLeftSlot or updateMiddleSlot calls recompute the button
     * again.
     */
    public final void scrollTopAndRefreshButton() {
        viewBinding.scrollView.smoothScrollTo(0, 0);
        updateGenerateButton(!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath));
    }

    @Override
    public final void onInspirationClick(InspirationListDTO item) {
        onInspirationSelected2(item);
    }

    /**
     * With albumStatus 0, the slot is emptied, the album button is shown and generation is forced
     * off. Any other value hides the button, shows the local image view and enables generation
     * only when both left and middle paths are set. The violation marker is hidden in both cases.
     */
    public final void updateLeftSlot(int albumStatus) {
        viewBinding.thirdLeftViolation.setVisibility(View.GONE);
        if (albumStatus == 0) {
            leftImagePath = "";
            viewBinding.thirdLeftAlbumBtn.setEnabled(true);
            viewBinding.thirdLeftAlbumBtn.setVisibility(View.VISIBLE);
            viewBinding.thirdLeftShowLocal.setVisibility(View.GONE);
            // Left is required, so an empty left slot disables generation whatever the other slots
            // hold.
            updateGenerateButton(false);
        } else {
            viewBinding.thirdLeftAlbumBtn.setEnabled(false);
            viewBinding.thirdLeftAlbumBtn.setVisibility(View.GONE);
            viewBinding.thirdLeftShowLocal.setVisibility(View.VISIBLE);
            boolean canGenerate = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
            updateGenerateButton(canGenerate);
        }
    }

    /**
     * Same as updateLeftSlot, for the middle slot, which is also required for generation.
     */
    public final void updateMiddleSlot(int albumStatus) {
        viewBinding.thirdMiddleViolation.setVisibility(View.GONE);
        if (albumStatus == 0) {
            middleImagePath = "";
            viewBinding.thirdMiddleAlbumBtn.setEnabled(true);
            viewBinding.thirdMiddleAlbumBtn.setVisibility(View.VISIBLE);
            viewBinding.thirdMiddleShowLocal.setVisibility(View.GONE);
            updateGenerateButton(false);
        } else {
            viewBinding.thirdMiddleAlbumBtn.setEnabled(false);
            viewBinding.thirdMiddleAlbumBtn.setVisibility(View.GONE);
            viewBinding.thirdMiddleShowLocal.setVisibility(View.VISIBLE);
            boolean canGenerate = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
            updateGenerateButton(canGenerate);
        }
    }

    /**
     * The right slot is optional: clearing it still recomputes the button from left and middle
     * instead of forcing it off.
     */
    public final void updateRightSlot(int albumStatus) {
        viewBinding.thirdRightViolation.setVisibility(View.GONE);
        if (albumStatus == 0) {
            rightImagePath = "";
            viewBinding.thirdRightAlbumBtn.setEnabled(true);
            viewBinding.thirdRightAlbumBtn.setVisibility(View.VISIBLE);
            viewBinding.thirdRightShowLocal.setVisibility(View.GONE);
            boolean canGenerate = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
            updateGenerateButton(canGenerate);
        } else {
            viewBinding.thirdRightAlbumBtn.setEnabled(false);
            viewBinding.thirdRightAlbumBtn.setVisibility(View.GONE);
            viewBinding.thirdRightShowLocal.setVisibility(View.VISIBLE);
            boolean canGenerate = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
            updateGenerateButton(canGenerate);
        }
    }

    @Override
    public final void processNextImage() {
        ImgCheckEntity pending = findPendingImage();
        if (pending != null) {
            compressAndUploadImage(pending, this);
        } else {
            Logger2.info("\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\u56fe\u751f\u89c6\u9891\u53d1\u9001\u751f\u6210\u4efb\u52a1 =================");
            generateViewModel.makeVideo(requestParam);
        }
    }

    /**
     * Starts image selection according to PermissionChecker.getPickMode. Modes 1 and 2 open the
     * built-in picker for exactly one image, with the camera enabled. Mode 3 goes through the
     * stored denial flag and the rationale check. Any other mode does nothing.
     */
    public final void chooseImage() {
        int mode = PermissionChecker.getPickMode(this.fragmentActivity);
        if (mode != 1 && mode != 2) {
            if (mode == 3) {
                // If storage permission was not recorded as denied, one of the launchers is used.
                // Otherwise the PermissionChecker request with code 1002 is made instead.
                if (!SpConfig.isStorePermissionDenied()) {
                    // When this is true, the image-only visual media picker opens. When false, a
                    // dialog is shown that runs albumPermissionLauncher with the storage
                    // permissions.
                    if (PermissionChecker.needsStorageRationale()) {
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        storagePermissionLauncher.launch(request);
                    } else {
                        FragmentActivity activity = this.fragmentActivity;
                        UserManage.showPermissionDialog(activity, (androidx.activity.result.ActivityResultLauncher) albumPermissionLauncher,
                                activity.getString(com.privatro.baselib.R.string.string_request_album_read_permission),
                                PermissionChecker.getStoragePermissions());
                    }
                } else {
                    Context context = this.fragmentActivity;
                    PermissionChecker.requestPermission(context, 1002,
                            context.getString(com.privatro.baselib.R.string.string_request_album_read_permission));
                }
            }
        } else {
            PickerBuilder builder = new PickerBuilder(new ContextHolder(requireActivity(), this), 1);
            builder.setMaxSelectNum(1);
            builder.setMinSelectNum(1);
            builder.setCameraEnabled(true);
            builder.enableSingleReturn();
            builder.setImageEngine(GlideSdkEngine.createGlideEngine());
            builder.forResult(new CancelableCallback<LocalMedia>() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onResult(ArrayList<LocalMedia> results) {
                    // Only the first result is used, which matches the one-image limit set on the
                    // builder.
                    if (results != null && results.size() > 0) {
                        LocalMedia media = results.get(0);
                        String path = media.getRealPath();
                        // Falls back to media.path when the real path is empty.
                        if (TextUtils.isEmpty(path)) {
                            path = media.path;
                        }
                        // A content URI goes through loadUriImage to resolve a file path; any
                        // other non-empty path fills the slot directly.
                        if (!TextUtils.isEmpty(path) && "content".equals(Uri.parse(path).getScheme())) {
                            loadUriImage(Uri.parse(path));
                        } else {
                            if (!TextUtils.isEmpty(path)) {
                                // A newly picked image replaces a history-sourced one, so the
                                // history link is dropped and buildAndSubmitTask will not reuse
                                // that task.
                                if (hasTkPhotoId()) {
                                    historyItem = null;
                                }
                                // selectedSlot was set by the album-button click before the picker
                                // opened.
                                if (selectedSlot == 0) {
                                    leftImagePath = path;
                                    CropImageManager.getInstance().insertSourceImage(leftImagePath, CropPosition.ThirdLeft.id);
                                    updateLeftSlot(1);
                                    compressAndLoadSlot(leftImagePath, CropPosition.ThirdLeft);
                                }
                                if (selectedSlot == 1) {
                                    middleImagePath = path;
                                    CropImageManager.getInstance().insertSourceImage(middleImagePath, CropPosition.ThirdMiddle.id);
                                    updateMiddleSlot(1);
                                    compressAndLoadSlot(middleImagePath, CropPosition.ThirdMiddle);
                                }
                                if (selectedSlot == 2) {
                                    rightImagePath = path;
                                    CropImageManager.getInstance().insertSourceImage(rightImagePath, CropPosition.ThirdRight.id);
                                    updateRightSlot(1);
                                    compressAndLoadSlot(rightImagePath, CropPosition.ThirdRight);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh request and checks three reuse sources in order: a history task (sameId), the
     * selected inspiration (recommendId) and the opened detail (sameId2). newImgFlag lists, as 1,
     * 2 or 3, the slots whose path differs from the reused source. Only those images are queued
     * for upload; without a reuse match, every filled slot is queued.
     */
    public final void buildAndSubmitTask() {
        requestParam = new ImageToVideoPatam();
        requestParam.videoType = 3;
        requestParam.isHD = 0;
        requestParam.aspectRatio = "9:16";
        requestParam.isGuru = 0;
        // cfg is 100 divided by 100, rounded HALF_UP to one decimal place, which gives the text
        // "1.0".
        String cfgValue = AppUtils.toBigDecimal(100).divide(AppUtils.toBigDecimal(100), 1, RoundingMode.HALF_UP).toString();
        // The prompt is sent with newlines and spaces removed, the same form that checkAndGenerate
        // measures.
        String promptText = viewBinding.thirdAiBoxPrinter.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        requestParam.cfg = cfgValue;
        requestParam.prompt = promptText;
        requestParam.videoMode = 1;
        // Reuse the history task when at least one of its images is still selected
        if (historyItem != null && historyItem.videoType == 3) {
            // Left or middle must still match the history URLs. Example: left unchanged, middle
            // replaced, and a right image added where the history had none; this gives flags
            // "2,3", and the middle and right images are queued.
            if (leftImagePath.equals(historyItem.firstImageUrl) || middleImagePath.equals(historyItem.twoImageUrl)) {
                String flags = "";
                ArrayList<String> changedPaths = new ArrayList<>();
                if (!leftImagePath.equals(historyItem.firstImageUrl)) {
                    flags = joinWithComma(flags, "1");
                    changedPaths.add(leftImagePath);
                }
                if (!middleImagePath.equals(historyItem.twoImageUrl)) {
                    flags = joinWithComma(flags, "2");
                    changedPaths.add(middleImagePath);
                }
                // If the history had a third image, an empty right slot adds no flag; only a
                // different non-empty right image is flagged as 3.
                if (!TextUtils.isEmpty(historyItem.threeImageUrl)) {
                    if (!TextUtils.isEmpty(rightImagePath)) {
                        if (!rightImagePath.equals(historyItem.threeImageUrl)) {
                            flags = joinWithComma(flags, "3");
                            changedPaths.add(rightImagePath);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(rightImagePath)) {
                        flags = joinWithComma(flags, "3");
                        changedPaths.add(rightImagePath);
                    }
                }
                requestParam.newImgFlag = flags;
                requestParam.sameId = historyItem.id;
                if (changedPaths.size() > 0) {
                    for (String p : changedPaths) {
                        ImgCheckEntity checkEntity = new ImgCheckEntity();
                        checkEntity.imgPath = p;
                        requestParam.imgPathList.add(checkEntity);
                    }
                }
                // If no slot changed, the history task is resubmitted at once. Otherwise the queue
                // starts here, and processNextImage sends makeVideo after the last image.
                if (requestParam.imgPathList.size() > 0) {
                    ImgCheckEntity pending = findPendingImage();
                    compressAndUploadImage(pending, this);
                } else {
                    generateViewModel.makeVideo(requestParam);
                }
                // Returns so the inspiration and detail checks below never run for a history
                // reuse.
                return;
            }
        }
        ArrayList<String> changedPaths = new ArrayList<>();
        String flags = "";
        int recommendId;
        // Reuse the selected inspiration when at least one of its images is still selected
        if (selectedInspiration != null) {
            // For a two-image inspiration, any non-empty right slot counts as new and is flagged
            // 3.
            if (selectedInspiration.allImg.size() == 2) {
                if (leftImagePath.equals(selectedInspiration.allImg.get(0)) || middleImagePath.equals(selectedInspiration.allImg.get(1))) {
                    recommendId = selectedInspiration.id;
                    if (!leftImagePath.equals(selectedInspiration.allImg.get(0))) {
                        flags = joinWithComma("", "1");
                        changedPaths.add(leftImagePath);
                    }
                    if (!middleImagePath.equals(selectedInspiration.allImg.get(1))) {
                        flags = joinWithComma(flags, "2");
                        changedPaths.add(middleImagePath);
                    }
                    if (!TextUtils.isEmpty(rightImagePath)) {
                        flags = joinWithComma(flags, "3");
                        changedPaths.add(rightImagePath);
                    }
                } else {
                    recommendId = 0;
                }
            } else if (selectedInspiration.allImg.size() == 3 && (leftImagePath.equals(selectedInspiration.allImg.get(0))
                    || middleImagePath.equals(selectedInspiration.allImg.get(1))
                    || rightImagePath.equals(selectedInspiration.allImg.get(2)))) {
                recommendId = selectedInspiration.id;
                if (!leftImagePath.equals(selectedInspiration.allImg.get(0))) {
                    flags = joinWithComma("", "1");
                    changedPaths.add(leftImagePath);
                }
                if (!middleImagePath.equals(selectedInspiration.allImg.get(1))) {
                    flags = joinWithComma(flags, "2");
                    changedPaths.add(middleImagePath);
                }
                // An empty right slot is not flagged, even if the inspiration had a third image.
                if (!TextUtils.isEmpty(rightImagePath) && !rightImagePath.equals(selectedInspiration.allImg.get(2))) {
                    flags = joinWithComma(flags, "3");
                    changedPaths.add(rightImagePath);
                }
            } else {
                recommendId = 0;
            }
        } else {
            recommendId = 0;
        }
        requestParam.recommendId = recommendId;
        requestParam.newImgFlag = flags;
        // With a recommendId, only changed images are uploaded. Without one, both required slots
        // are queued, plus the right slot if it is set.
        if (recommendId > 0) {
            if (changedPaths.size() > 0) {
                for (String p : changedPaths) {
                    ImgCheckEntity checkEntity = new ImgCheckEntity();
                    checkEntity.imgPath = p;
                    requestParam.imgPathList.add(checkEntity);
                }
            }
        } else if (!TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath)) {
            ImgCheckEntity leftEntity = new ImgCheckEntity();
            leftEntity.imgPath = leftImagePath;
            ImgCheckEntity middleEntity = new ImgCheckEntity();
            middleEntity.imgPath = middleImagePath;
            requestParam.imgPathList.add(leftEntity);
            requestParam.imgPathList.add(middleEntity);
            if (!TextUtils.isEmpty(rightImagePath)) {
                ImgCheckEntity rightEntity = new ImgCheckEntity();
                rightEntity.imgPath = rightImagePath;
                requestParam.imgPathList.add(rightEntity);
            }
        } else {
            Toast.makeText(fragmentActivity, "请选择相册图片", Toast.LENGTH_SHORT).show();
        }
        // Reuse the opened detail when images, size and prompt are unchanged
        if (detailResult != null) {
            boolean submitted = false;
            // The two-image mode name maps to 2, the three-image mode name to 3 and anything else
            // to 1; only mode 3 is acted on below.
            int functionMode = detailResult.getFunctionName().equals("双图模式") ? 2
                    : detailResult.getFunctionName().equals("三图模式") ? 3 : 1;
            if (functionMode == 3
                    && detailResult.getThreeImgPhonePath().size() >= 2
                    && leftImagePath.equals(detailResult.getThreeImgPhonePath().get(0))
                    && middleImagePath.equals(detailResult.getThreeImgPhonePath().get(1))
                    && "9:16".equals(detailResult.getSize())
                    && viewBinding.thirdAiBoxPrinter.getText().toString().equals(detailResult.getPrompts())) {
                if (detailResult.getThreeImgPhonePath().size() == 3) {
                    if (!TextUtils.isEmpty(rightImagePath) && rightImagePath.equals(detailResult.getThreeImgPhonePath().get(2))) {
                        requestParam.sameId2 = detailResult.getSameId();
                        generateViewModel.makeVideo(requestParam);
                        submitted = true;
                    }
                } else if (TextUtils.isEmpty(rightImagePath)) {
                    requestParam.sameId2 = detailResult.getSameId();
                    generateViewModel.makeVideo(requestParam);
                    submitted = true;
                }
            }
            if (submitted) {
                return;
            }
        }
        // Starts the upload queue with the first pending image; processNextImage sends makeVideo
        // after the last one.
        if (requestParam.imgPathList.size() > 0) {
            compressAndUploadImage(findPendingImage(), this);
        } else {
            Logger2.info("==================== 图生视频发送生成视频的任务 ====================");
            generateViewModel.makeVideo(requestParam);
        }
    }

    @Override
    public final void onClick(View v) {
        ThreeImgBinding binding = viewBinding;
        if (v == binding.thirdLeftAlbumBtn) {
            if (ClickUtils.isFastClick(v)) return;
            AppUtils.hideKeyboard(viewBinding.thirdAiBoxPrinter);
            // Counts album-button presses: the stored img_upload_num is read and written back
            // increased by one.
            int uploadCount = SpConfig.getPrefs().getInt("img_upload_num", 0);
            SpConfig.setImgUploadNum(uploadCount + 1);
            selectedSlot = 0;
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = CropPosition.ThirdLeft.id;
            param.isCrop = false;
            chooseImage();
        } else if (v == binding.thirdMiddleAlbumBtn) {
            if (ClickUtils.isFastClick(v)) return;
            AppUtils.hideKeyboard(viewBinding.thirdAiBoxPrinter);
            int uploadCount = SpConfig.getPrefs().getInt("img_upload_num", 0);
            SpConfig.setImgUploadNum(uploadCount + 1);
            selectedSlot = 1;
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = CropPosition.ThirdMiddle.id;
            param.isCrop = false;
            chooseImage();
        } else if (v == binding.thirdRightAlbumBtn) {
            if (ClickUtils.isFastClick(v)) return;
            AppUtils.hideKeyboard(viewBinding.thirdAiBoxPrinter);
            int uploadCount = SpConfig.getPrefs().getInt("img_upload_num", 0);
            SpConfig.setImgUploadNum(uploadCount + 1);
            selectedSlot = 2;
            ImgVideoSelectPicParam param = new ImgVideoSelectPicParam();
            param.pelleTorTypeId = CropPosition.ThirdRight.id;
            param.isCrop = false;
            chooseImage();
        } else if (v == binding.thirdLeftCancel) {
            // Clearing a required slot empties its path and image; updateLeftSlot(0) then turns
            // generation off.
            leftImagePath = "";
            binding.thirdLeftImage.setImageResource(0);
            updateLeftSlot(0);
        } else if (v == binding.thirdMiddleCancel) {
            middleImagePath = "";
            binding.thirdMiddleImage.setImageResource(0);
            updateMiddleSlot(0);
        } else if (v == binding.thirdRightCancel) {
            clearRightImage();
        } else if (v == binding.thirdLeftImage) {
            // Tapping a filled image opens the full-size preview popup.
            showBigPhoto(leftImagePath);
        } else if (v == binding.thirdMiddleImage) {
            showBigPhoto(middleImagePath);
        } else if (v == binding.thirdRightImage) {
            showBigPhoto(rightImagePath);
        } else if (v == binding.thirdClearEdit) {
            binding.thirdAiBoxPrinter.setText("");
        } else if (v == binding.leftCrop) {
            // Cropping requires an image in the tapped slot; otherwise a toast is shown.
            if (TextUtils.isEmpty(leftImagePath)) {
                SharedHelpers.showToast("请先选择图片", Toast.LENGTH_SHORT);
            } else {
                openCropActivity(CropPosition.ThirdLeft.id);
            }
        } else if (v == binding.middleCrop) {
            if (TextUtils.isEmpty(middleImagePath)) {
                SharedHelpers.showToast("请先选择图片", Toast.LENGTH_SHORT);
            } else {
                openCropActivity(CropPosition.ThirdMiddle.id);
            }
        } else if (v == binding.rightCrop) {
            if (TextUtils.isEmpty(rightImagePath)) {
                SharedHelpers.showToast("请先选择图片", Toast.LENGTH_SHORT);
            } else {
                openCropActivity(CropPosition.ThirdRight.id);
            }
        }
    }

    @Override
    public final void onImgVideoHistoryResult(int code, PelleTorHistoryEntity entity, int requestType, String msg) {
        if (code == 0) {
            fragmentActivity.runOnUiThread(new ErrorRunnable(this, 8));
            return;
        }
        // Reset before the scan, so a task that is no longer inline or generating stops blocking
        // the next submission.
        UserManage.setImgVideoBornInlineId(0);
        List<PelleTorHistoryEntity.ListDTO> list = entity.list;
        for (PelleTorHistoryEntity.ListDTO item : list) {
            if (item.getIsInline() || item.getIsBorn()) {
                UserManage.setImgVideoBornInlineId(item.id);
                break;
            }
        }
        if (UserManage.getImgVideoBornInlineId() > 0) {
            // The popup is created once and reused, and its confirm goes to onConfirm.
            if (makingRemindPopup == null) {
                makingRemindPopup = new PopVideoMakingRemind(fragmentActivity);
            }
            makingRemindPopup.confirmListener = this;
            makingRemindPopup.showPopupWindow();
        } else {
            buildAndSubmitTask();
        }
    }

    @Override
    public final void onInspirationSelected2(InspirationListDTO item) {
        if (item.tabType == 1 && item.videoType == 3) {
            scrollTopAndRefreshButton();
            viewBinding.thirdAiBoxPrinter.setText(item.inspirationWords);
            // allImg must hold at least two entries here; with exactly two, the right slot is
            // cleared.
            leftImagePath = item.allImg.get(0);
            middleImagePath = item.allImg.get(1);
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdLeftImage,
                    leftImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdMiddleImage,
                    middleImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            if (item.allImg.size() == 3) {
                rightImagePath = item.allImg.get(2);
                updateRightSlot(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdRightImage,
                        rightImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            } else {
                clearRightImage();
            }
            // Runs after both paths are set, so the button check sees both and can enable
            // generation.
            updateLeftSlot(1);
            updateMiddleSlot(1);
            selectedInspiration = item;
            // A history task of the same video type gives way to the inspiration, so
            // buildAndSubmitTask takes the inspiration path.
            if (historyItem != null && historyItem.videoType == selectedInspiration.videoType) {
                historyItem = null;
            }
            // Saves each image URL per slot id through VideoScheduler.
            String path1 = selectedInspiration.allImg.get(0);
            VideoScheduler.saveVideoResource(CropPosition.ThirdLeft.id, path1);
            String path2 = selectedInspiration.allImg.get(1);
            VideoScheduler.saveVideoResource(CropPosition.ThirdMiddle.id, path2);
            if (selectedInspiration.allImg.size() == 3) {
                String path3 = selectedInspiration.allImg.get(2);
                VideoScheduler.saveVideoResource(CropPosition.ThirdRight.id, path3);
            }
        } else if (item.tabType == 1) {
            inspirationViewModel.inspirationLiveData.setValue(item);
        }
    }

    /**
     * Resolves a content URI to a file path and fills the slot chosen by selectedSlot, with the
     * same steps as the plain-path branch in chooseImage.
     */
    public final void loadUriImage(Uri uri) {
        if (uri == null) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = FileUtils.getPathFromUriWithAppContext(uri);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(fragmentActivity, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
        } else {
            if (hasTkPhotoId()) {
                historyItem = null;
            }
            if (selectedSlot == 0) {
                leftImagePath = path;
                // Registered before compression; compressAndLoadSlot registers the slot again with
                // its final path.
                CropImageManager.getInstance().insertSourceImage(leftImagePath, CropPosition.ThirdLeft.id);
                updateLeftSlot(1);
                compressAndLoadSlot(leftImagePath, CropPosition.ThirdLeft);
            }
            if (selectedSlot == 1) {
                middleImagePath = path;
                CropImageManager.getInstance().insertSourceImage(middleImagePath, CropPosition.ThirdMiddle.id);
                updateMiddleSlot(1);
                compressAndLoadSlot(middleImagePath, CropPosition.ThirdMiddle);
            }
            if (selectedSlot == 2) {
                rightImagePath = path;
                CropImageManager.getInstance().insertSourceImage(rightImagePath, CropPosition.ThirdRight.id);
                updateRightSlot(1);
                compressAndLoadSlot(rightImagePath, CropPosition.ThirdRight);
            }
        }
    }

    /**
     * Refills the slots from historyItem, which must be non-null. A same-type inspiration is
     * dropped so that the history task is reused. Slots are restored only for a video type 3 task
     * that has both first and second image URLs, and each slot comes from that task's saved crop
     * record.
     */
    public final void restoreFromHistory() {
        if (selectedInspiration != null && historyItem.videoType == selectedInspiration.videoType) {
            selectedInspiration = null;
        }
        int videoType = historyItem.videoType;
        scrollTopAndRefreshButton();
        if (historyItem.videoType == 3) {
            if (!TextUtils.isEmpty(historyItem.firstImageUrl) && !TextUtils.isEmpty(historyItem.twoImageUrl)) {
                viewBinding.thirdAiBoxPrinter.setText(historyItem.prompt);
                restoreSlotFromDb(CropPosition.ThirdLeft.id);
                restoreSlotFromDb(CropPosition.ThirdMiddle.id);
                if (!TextUtils.isEmpty(historyItem.threeImageUrl)) {
                    restoreSlotFromDb(CropPosition.ThirdRight.id);
                } else {
                    clearRightImage();
                }
            }
        }
    }

    /**
     * Publishes the button state to observers of makeVideoBtn on the shared view model; the
     * literal 3 matches the videoType this tab handles elsewhere.
     */
    public final void updateGenerateButton(boolean enabled) {
        MakeVideoBtnBean bean = new MakeVideoBtnBean(enabled, false, 3);
        inspirationViewModel.makeVideoBtn.setValue(bean);
    }

    public final int getThumbSize() {
        return DensityUtils.dpToPx(92);
    }

    public final void showBigPhoto(String img) {
        // Creates a new preview popup on every tap; the field only holds the latest one.
        bigPhotoPopup = new PopBigPhoto(fragmentActivity);
        bigPhotoPopup.showPhoto(img);
        bigPhotoPopup.showPopupWindow();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_ai_img_video_three, null, false);
        viewBinding = ThreeImgBinding.bind(view);
        return viewBinding.getRoot();
    }

    @Override
    public final void initData() {
        // Guarding on albumPermissionLauncher means the three launchers are registered only on the
        // first initData call for this instance.
        if (albumPermissionLauncher == null) {
            albumPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MiddleTabResultCallback(this));
            cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));
            storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PermissionResultCallback(this, 3));
        }
        recommendAdapter = new SameInspirationAdapter(fragmentActivity, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        viewBinding.recommendRv.setLayoutManager(layoutManager);
        viewBinding.recommendRv.setAdapter(recommendAdapter);
        thirdAdapter = new InspirationAdapter(this);
        LinearLayoutManager lingganLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        viewBinding.lingganRv.setLayoutManager(lingganLayoutManager);
        viewBinding.lingganRv.setAdapter(thirdAdapter);
        // The shared view model is scoped to the activity, so its data is shared with anything
        // else using that activity scope; the generation view model belongs to this fragment.
        ViewModelProvider activityFactory = new ViewModelProvider(requireActivity(), new ViewModelFactory());
        ViewModelProvider fragmentFactory = new ViewModelProvider(this, new ViewModelFactory());
        generateViewModel = fragmentFactory.get(AiImgVideoViewModel.class);
        inspirationViewModel = activityFactory.get(ImgVideoSharedViewModel.class);
        inspirationViewModel.tripleModeData.observe(getViewLifecycleOwner(), new ConfigResultObserver(this));
        inspirationViewModel.makeVideoClick.observe(getViewLifecycleOwner(), new MakeVideoClickObserver(this));
        inspirationViewModel.refreshTab3.observe(getViewLifecycleOwner(), new RefreshObserver(this));
        inspirationViewModel.historyTab3.observe(getViewLifecycleOwner(), new HistoryLoadObserver(this));
        inspirationViewModel.detailLiveData.observe(getViewLifecycleOwner(), new InspirationDetailObserver(this));
        inspirationViewModel.uploadState.observe(getViewLifecycleOwner(), new ListUploadStateObserver(this));
        inspirationViewModel.tabThreeInspiration.observe(getViewLifecycleOwner(), new TripleVideoItemObserver(this));
        generateViewModel.loading.observe(getViewLifecycleOwner(), new ListLoadingObserver(this));
        generateViewModel.imageUploadResult.observe(getViewLifecycleOwner(), new GenerateStateObserver(this));
        inspirationViewModel.outerTabThreeVisible.observe(getViewLifecycleOwner(), new HintTextObserver(this));
        viewBinding.thirdAiBoxPrinter.setWidgetEditable(true);
        viewBinding.thirdClearEdit.setOnClickListener(this);
        viewBinding.thirdLeftAlbumBtn.setOnClickListener(this);
        viewBinding.thirdMiddleAlbumBtn.setOnClickListener(this);
        viewBinding.thirdRightAlbumBtn.setOnClickListener(this);
        viewBinding.thirdLeftCancel.setOnClickListener(this);
        viewBinding.thirdMiddleCancel.setOnClickListener(this);
        viewBinding.thirdRightCancel.setOnClickListener(this);
        viewBinding.thirdLeftImage.setOnClickListener(this);
        viewBinding.thirdMiddleImage.setOnClickListener(this);
        viewBinding.thirdRightImage.setOnClickListener(this);
        viewBinding.leftCrop.setOnClickListener(this);
        viewBinding.middleCrop.setOnClickListener(this);
        viewBinding.rightCrop.setOnClickListener(this);
        viewBinding.thirdAiBoxPrinter.addTextChangedListener(new CharCountWatcher(this));
        historyPresenter = new ImgVideoHistoryPresenter(this);
        // Touching the scroll area hides the keyboard; returning false lets the scroll view still
        // handle the touch.
        viewBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppUtils.hideKeyboard(viewBinding.thirdAiBoxPrinter);
                return false;
            }
        });
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * For a three-image inspiration, every filled slot must have a crop record matching its
     * current path. If one is missing, a toast asks for a different image and nothing launches.
     * The crop screen receives each slot's cropped path, or its source when no crop exists. In
     * every other case the raw slot paths are passed.
     */
    public final void openCropActivity(int position) {
        Intent intent = new Intent(fragmentActivity, CropImageActivity.class);
        if (selectedInspiration != null && selectedInspiration.videoType == 3) {
            CropImageEntity leftEntity = CropImageManager.findCropImageForUrl(CropPosition.ThirdLeft.id, leftImagePath);
            if (leftEntity == null) {
                SharedHelpers.showToast("请更换图片后，进行裁剪", Toast.LENGTH_SHORT);
                return;
            }
            CropImageEntity middleEntity = CropImageManager.findCropImageForUrl(CropPosition.ThirdMiddle.id, middleImagePath);
            if (middleEntity == null) {
                SharedHelpers.showToast("请更换图片后，进行裁剪", Toast.LENGTH_SHORT);
                return;
            }
            intent.putExtra("pelleTorTypeId", position);
            intent.putExtra("crop_left_img_path", resolveImagePath(leftEntity));
            intent.putExtra("crop_middle_img_path", resolveImagePath(middleEntity));
            if (!TextUtils.isEmpty(rightImagePath)) {
                CropImageEntity rightEntity = CropImageManager.findCropImageForUrl(CropPosition.ThirdRight.id, rightImagePath);
                if (rightEntity == null) {
                    SharedHelpers.showToast("请更换图片后，进行裁剪", Toast.LENGTH_SHORT);
                    return;
                }
                intent.putExtra("crop_right_img_path", resolveImagePath(rightEntity));
            }
            cropLauncher.launch(intent);
        } else {
            intent.putExtra("pelleTorTypeId", position);
            intent.putExtra("crop_left_img_path", leftImagePath);
            intent.putExtra("crop_middle_img_path", middleImagePath);
            intent.putExtra("crop_right_img_path", rightImagePath);
            cropLauncher.launch(intent);
        }
    }

    /**
     * Prefers the cropped file and falls back to the source path when no crop was saved.
     */
    public static String resolveImagePath(CropImageEntity entity) {
        return TextUtils.isEmpty(entity.cropImgPath) ? entity.sourceImgPath : entity.cropImgPath;
    }

    @Override
    public final void onHiddenChanged(boolean canSubmit) {
        if (!canSubmit) {
            boolean enabled = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
            updateGenerateButton(enabled);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        BasePopupWindow popup = materialPopup;
        if (popup != null) {
            popup.dismiss();
        }
        viewBinding.vBottom.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String requestKey) {
        if (result == null) return;
        if (result.uri == null) return;
        Logger2.debug("tqs filePath=" + result.filePath + ",param=" + requestKey);
        // Cleared before the path check, so a result with an empty filePath still drops the
        // history link.
        if (hasTkPhotoId()) {
            historyItem = null;
        }
        ImgVideoSelectPicParam selectParam = (ImgVideoSelectPicParam) com.privatro.baselib.utils.EntityJson.fromJson(requestKey, ImgVideoSelectPicParam.class);
        if (TextUtils.isEmpty(result.filePath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
        } else {
            if (AppUtils.toInt(selectParam.pelleTorTypeId) == CropPosition.ThirdLeft.id) {
                leftImagePath = result.filePath;
                CropImageManager.getInstance().insertSourceImage(leftImagePath, CropPosition.ThirdLeft.id);
                updateLeftSlot(1);
                compressAndLoadSlot(leftImagePath, CropPosition.ThirdLeft);
            }
            if (AppUtils.toInt(selectParam.pelleTorTypeId) == CropPosition.ThirdMiddle.id) {
                middleImagePath = result.filePath;
                CropImageManager.getInstance().insertSourceImage(middleImagePath, CropPosition.ThirdMiddle.id);
                updateMiddleSlot(1);
                compressAndLoadSlot(middleImagePath, CropPosition.ThirdMiddle);
            }
            if (AppUtils.toInt(selectParam.pelleTorTypeId) == CropPosition.ThirdRight.id) {
                rightImagePath = result.filePath;
                CropImageManager.getInstance().insertSourceImage(rightImagePath, CropPosition.ThirdRight.id);
                updateRightSlot(1);
                compressAndLoadSlot(rightImagePath, CropPosition.ThirdRight);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean enabled = !TextUtils.isEmpty(leftImagePath) && !TextUtils.isEmpty(middleImagePath);
        updateGenerateButton(enabled);
    }

    /**
     * Copies the history task's crop record for this slot into a new record with the same margins,
     * paths and slot id. The slot is then filled with the cropped path, or the source path when no
     * crop exists. If both paths are empty, the slot keeps its previous path but is still shown as
     * filled. Nothing happens when no record is found.
     */
    public final void restoreSlotFromDb(int slot) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        AbstractDao cropDao = DbMigrationHelper.daoSession.cropImageDao;
        CropImageEntity entity = CropImageManager.getInstance().findCropImageByType(historyItem.id, slot);
        if (entity != null) {
            CropImageEntity newEntity = new CropImageEntity();
            newEntity.cropImgPath = entity.cropImgPath;
            newEntity.pelleTorTypeId = entity.pelleTorTypeId;
            newEntity.crop_left = entity.crop_left;
            newEntity.crop_right = entity.crop_right;
            newEntity.crop_top = entity.crop_top;
            newEntity.crop_bottom = entity.crop_bottom;
            newEntity.sourceImgPath = entity.sourceImgPath;
            cropDao.insert(newEntity);
            if (slot == CropPosition.ThirdLeft.id) {
                if (!TextUtils.isEmpty(newEntity.cropImgPath)) {
                    leftImagePath = newEntity.cropImgPath;
                } else if (!TextUtils.isEmpty(newEntity.sourceImgPath)) {
                    leftImagePath = newEntity.sourceImgPath;
                }
                updateLeftSlot(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdLeftImage,
                        leftImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            }
            if (slot == CropPosition.ThirdMiddle.id) {
                if (!TextUtils.isEmpty(newEntity.cropImgPath)) {
                    middleImagePath = newEntity.cropImgPath;
                } else if (!TextUtils.isEmpty(newEntity.sourceImgPath)) {
                    middleImagePath = newEntity.sourceImgPath;
                }
                updateMiddleSlot(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdMiddleImage,
                        middleImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            }
            if (slot == CropPosition.ThirdRight.id) {
                if (!TextUtils.isEmpty(newEntity.cropImgPath)) {
                    rightImagePath = newEntity.cropImgPath;
                } else if (!TextUtils.isEmpty(newEntity.sourceImgPath)) {
                    rightImagePath = newEntity.sourceImgPath;
                }
                updateRightSlot(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, viewBinding.thirdRightImage,
                        rightImagePath, DensityUtils.dpToPx(92), getSlotImageSize());
            }
        }
    }

    @Override
    public final void onRetryResult(int a, int code, String msg) {
    }

    @Override
    public final void onDeleteResult(int a, String b) {
    }
}
