/*
 * Single-image tab of an image-to-video screen: the user picks one photo or applies an inspiration
 * or history entry, types a prompt and requests a video. Picked files are downscaled to at most
 * 1024 px on the longer side and previewed. submitPrompt checks the prompt length and any
 * generation still running; submitTask then builds videoParam and, unless a same-id shortcut
 * applies, starts a compressAndUpload → save callback → uploadNext chain over imgPathList that
 * ends in size and aspect checks and makeVideo. filePath, historyItem, selectedInspiration and
 * isGuruChecked are shared by these steps, and state changes repost the make-button state to the
 * activity-scoped view model.
 */
package app.imgvideo2;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.PickVisualMediaRequest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.R;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.entities.GlideSdkEngine;
import com.privatro.baselib.entities.ImgVideoSelectPicParam;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.BitmapUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;
import com.privatro.libimgvideo.pop.PopBigPhoto;
import com.privatro.libimgvideo.pop.PopDSMode;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;
import com.privatro.libimgvideo.pop.PopVideoMakingRemind;
import com.privatro.libimgvideo.ui.PelleTorSameIdeaActivity;

import app.imgvideo.adapter.PersonAdapter;
import app.imgvideo.adapter.SameInspirationAdapter;
import app.imgvideo.adapter.SceneryAdapter;
import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import callbacks.InspirationCallback;
import callback.InspirationListener;
import callback.UploadNextCallback;
import click.ClickUtils;
import contract.PickerContract;
import app.core.ResultFilter;
import app.core.StringUtils;
import databinding.FragmentAiImgVideoSingleBinding;
import app.aigc.ViewModelFactory;
import holder.ListenerHolder;
import logging.Logger2;
import app.download.LocalMediaCallback;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.CropPosition;
import picker.PickerBuilder;
import common.ContextHolder;
import viewmodel.AiImgVideoViewModel;
import imagevideo.ImgVideoSharedViewModel;
import views.ViewFinder;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of its adapters, popups and presenters, so the fragment
 * itself is passed as the callback in initData, onClick and the upload chain.
 */
public class ImgVideoSingleFragment extends BaseBindFragment<BasePresenter> implements SceneryAdapter.ScenerySelectListener, InspirationCallback, PopVideoMakingRemind.ConfirmListener, LocalMediaCallback, InspirationListener, Contact.UserInfoDataView, SameInspirationAdapter.InspirationSelectListener, UploadNextCallback, Contact.ImgVideoHistoryDataView, PersonAdapter.PersonListener, PopDSMode.ModeChangeListener {
    /**
     * Image that will be submitted: a local picker path, the saved downscaled copy, an inspiration
     * cover or a history first-image URL, or "" after cancel. Several shortcuts compare it with
     * equals against those URLs to decide whether they still apply.
     */
    public String filePath;
    /**
     * Set by applyInspiration; submitTask sends its id as recommendId only while filePath still
     * equals its coverImg.
     */
    public InspirationListDTO selectedInspiration;
    public AiImgVideoViewModel imgVideoViewModel;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public SceneryAdapter effectAdapter;
    public PersonAdapter styleAdapter;
    public ImgVideoSharedViewModel inspirationViewModel;
    public List<InspirationListDTO> inspirationList;
    public androidx.activity.result.ActivityResultLauncher albumLauncher;
    /**
     * History entry being redone. restoreHistory dereferences it without a null check, so it must
     * be set first. It is dropped when a new pick replaces a TkPhoto history image.
     */
    public PelleTorHistoryEntity.ListDTO historyItem;
    public SameInspirationAdapter sceneryAdapter;
    public AiInspirationDetailEntity.ResultBean inspirationDetail;
    /**
     * Mirrors the mode checkbox in PopDSMode and is sent with each make-button update.
     */
    public boolean isGuruChecked;
    public static final int DEFAULT_MODE = 0;
    public PopBigPhoto bigPhotoPopup;
    public FragmentAiImgVideoSingleBinding binding;
    public ImgToVideoConfigResultV4Entity configResult;
    public ImgVideoHistoryPresenter videoPresenter;
    public PopVideoMakingRemind makingRemindPopup;
    /**
     * Rebuilt by each submitTask call; uploadNext reads its imgPathList, so uploadNext depends on
     * a prior submitTask.
     */
    public ImageToVideoPatam videoParam;
    /**
     * Created on the first inspiration selection and reused after that; onPause dismisses it.
     */
    public PopMaterialVideoV2 materialPopup;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent; the root is handed back to the base class instead of being
        // attached here.
        View view = getLayoutInflater().inflate(R.layout.fragment_ai_img_video_single, null, false);
        int id = R.id.ai_box_printer;
        // every required view is looked up in turn; the first missing id is reported below
        bind:
        {
            AiBoxPrinterEditText aiBoxPrinter = (AiBoxPrinterEditText) ViewFinder.findView(id, view);
            if (aiBoxPrinter == null) break bind;
            // The layout root must be a ConstraintLayout, because it becomes both the binding's
            // root and the returned view.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.c_ds_mode_view;
            // Views that are checked but not kept in the binding are still required; a missing one
            // aborts the same way as a kept one.
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.c_fun_manage;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.c_linggan_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.c_single_edit_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.clear_edit;
            ConstraintLayout clearEdit = (ConstraintLayout) ViewFinder.findView(id, view);
            if (clearEdit == null) break bind;
            id = R.id.img_clear;
            if ((ImageView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_people_linggan_icon;
            if ((ImageView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_recommond_title;
            if ((ImageView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_scenery_linggan_icon;
            if ((ImageView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_select;
            if ((ImageView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_set_ds_door;
            ImageView imgSetDsDoor = (ImageView) ViewFinder.findView(id, view);
            if (imgSetDsDoor == null) break bind;
            id = R.id.img_single_cancel_choose;
            ImageView imgSingleCancelChoose = (ImageView) ViewFinder.findView(id, view);
            if (imgSingleCancelChoose == null) break bind;
            id = R.id.img_single_choose_local;
            ImageView imgSingleChooseLocal = (ImageView) ViewFinder.findView(id, view);
            if (imgSingleChooseLocal == null) break bind;
            id = R.id.img_upload_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.img_video_scrollview;
            NestedScrollView imgVideoScrollview = (NestedScrollView) ViewFinder.findView(id, view);
            if (imgVideoScrollview == null) break bind;
            id = R.id.linggan_eidt_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.linggan_mgr;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.people_linggan_rv;
            RecyclerView peopleLingganRv = (RecyclerView) ViewFinder.findView(id, view);
            if (peopleLingganRv == null) break bind;
            id = R.id.people_linggan_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.recommend_m_rv;
            RecyclerView recommendMRv = (RecyclerView) ViewFinder.findView(id, view);
            if (recommendMRv == null) break bind;
            id = R.id.scenery_linggan_rv;
            RecyclerView sceneryLingganRv = (RecyclerView) ViewFinder.findView(id, view);
            if (sceneryLingganRv == null) break bind;
            id = R.id.scenery_linggan_view;
            if ((ConstraintLayout) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.scroll_edit;
            if ((NestedScrollView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.select_album_btn_sm;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.select_single_album_btn;
            ConstraintLayout selectSingleAlbumBtn = (ConstraintLayout) ViewFinder.findView(id, view);
            if (selectSingleAlbumBtn == null) break bind;
            id = R.id.single_img_upload_view;
            ConstraintLayout singleImgUploadView = (ConstraintLayout) ViewFinder.findView(id, view);
            if (singleImgUploadView == null) break bind;
            id = R.id.single_show_local_view;
            ConstraintLayout singleShowLocalView = (ConstraintLayout) ViewFinder.findView(id, view);
            if (singleShowLocalView == null) break bind;
            id = R.id.single_view_group;
            if ((Group) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.single_violation;
            TextView singleViolation = (TextView) ViewFinder.findView(id, view);
            if (singleViolation == null) break bind;
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findView(id, view);
            if (tabLayout == null) break bind;
            id = R.id.tv_clear;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.tv_idea_all;
            TextView tvIdeaAll = (TextView) ViewFinder.findView(id, view);
            if (tvIdeaAll == null) break bind;
            id = R.id.tv_people_linggan_title;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.tv_r_hint;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.tv_recommond_title;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.tv_scenery_linggan_title;
            if ((TextView) ViewFinder.findView(id, view) == null) break bind;
            id = R.id.tv_words;
            TextView tvWords = (TextView) ViewFinder.findView(id, view);
            if (tvWords == null) break bind;
            id = R.id.v_bottom;
            View vBottom = ViewFinder.findView(id, view);
            if (vBottom == null) break bind;
            // Reached only when every lookup succeeded; the binding keeps just the views this
            // class uses later.
            binding = new FragmentAiImgVideoSingleBinding(rootView, aiBoxPrinter, clearEdit, imgSetDsDoor,
                    imgSingleCancelChoose, imgSingleChooseLocal, imgVideoScrollview, peopleLingganRv, recommendMRv,
                    sceneryLingganRv, selectSingleAlbumBtn, singleImgUploadView, singleShowLocalView, singleViolation,
                    tabLayout, tvIdeaAll, tvWords, vBottom);
            return rootView;
        }
        // getResourceName gives the package:type/name form used in the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Fetches user info with this fragment as the view; the answer arrives in
        // onUserInfoResult.
        getPresenter().fetchUserInfo(this);
    }

    @Override
    public final void releaseResources() {
        // Removes the tab listeners so they stop calling into this fragment after release.
        binding.tabLayout.clearOnTabSelectedListeners();
    }

    @Override
    public final void initData() {
        // Launchers are registered once per fragment instance; the null check prevents a second
        // registration when initData runs again for a new view.
        if (permissionLauncher == null) {
            PickerContract pickerContract = new PickerContract();
            permissionLauncher = registerForActivityResult(pickerContract, new PermissionResultCallback(this));
            ActivityResultContracts.PickVisualMedia pickMediaContract = new ActivityResultContracts.PickVisualMedia();
            albumLauncher = registerForActivityResult(pickMediaContract, new ListenerHolder(this));
        }
        // Three horizontal lists: PersonAdapter fills people_linggan_rv, SceneryAdapter fills
        // scenery_linggan_rv, and sceneryAdapter (a SameInspirationAdapter) fills recommend_m_rv,
        // which is the list that onResume refills.
        styleAdapter = new PersonAdapter(fragmentActivity, this);
        LinearLayoutManager llmKing = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.peopleLingganRv.setAdapter(styleAdapter);
        binding.peopleLingganRv.setLayoutManager(llmKing);

        effectAdapter = new SceneryAdapter(fragmentActivity, this);
        LinearLayoutManager llm = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.sceneryLingganRv.setAdapter(effectAdapter);
        binding.sceneryLingganRv.setLayoutManager(llm);

        sceneryAdapter = new SameInspirationAdapter(fragmentActivity, this);
        LinearLayoutManager llm2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recommendMRv.setLayoutManager(llm2);
        binding.recommendMRv.setAdapter(sceneryAdapter);

        // This view model comes from the activity, not this fragment, so its state and observers are
        // shared beyond this tab; makeVideoBtn updates posted here land there.
        inspirationViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(ImgVideoSharedViewModel.class);
        // Scoped to this fragment, unlike inspirationViewModel, so its loading and upload results
        // belong to this tab alone.
        imgVideoViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiImgVideoViewModel.class);
        inspirationViewModel.singleModeData.observe(getViewLifecycleOwner(), new ConfigResponseObserver(this));
        inspirationViewModel.toMakeVideo.observe(getViewLifecycleOwner(), new ToMakeVideoObserver(this));
        inspirationViewModel.refreshTab1.observe(getViewLifecycleOwner(), new PrimaryReloadObserver(this));
        inspirationViewModel.historyTab1.observe(getViewLifecycleOwner(), new ImgToVideoHistoryParseObserver(this));
        inspirationViewModel.inspirationDetail.observe(getViewLifecycleOwner(), new SingleInspirationDetailObserver(this));
        inspirationViewModel.uploadState.observe(getViewLifecycleOwner(), new ImgToVideoUploadStateObserver(this));
        inspirationViewModel.tabOneInspiration.observe(getViewLifecycleOwner(), new SingleVideoTypeObserver(this));
        // All observers here use the fragment's view lifecycle as owner, so they are removed when
        // the view is destroyed.
        imgVideoViewModel.loading.observe(getViewLifecycleOwner(), new ImgVideoSingleLoadingObserver(this));
        imgVideoViewModel.imageUploadResult.observe(getViewLifecycleOwner(), new ImageToVideoResultObserver(this));
        inspirationViewModel.outerTabOneVisible.observe(getViewLifecycleOwner(), new PrimaryViewRefreshObserver(this));

        // All of these clicks go to onClick, which tells them apart by comparing the clicked view
        // with the binding fields.
        binding.singleImgUploadView.setOnClickListener(this);
        binding.imgSingleCancelChoose.setOnClickListener(this);
        binding.imgSingleChooseLocal.setOnClickListener(this);
        binding.aiBoxPrinter.setWidgetEditable(true);
        binding.clearEdit.setOnClickListener(this);
        binding.tvIdeaAll.setOnClickListener(this);
        binding.imgSetDsDoor.setOnClickListener(this);
        binding.aiBoxPrinter.addTextChangedListener(new DescLengthWatcher(this));
        // Used by submitPrompt to look up a running generation; its answer comes back through
        // onImgVideoHistoryResult.
        videoPresenter = new ImgVideoHistoryPresenter(this);
        binding.imgVideoScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Returning false after hiding the keyboard leaves the touch to the scroll view,
                // so scrolling still works.
                AppUtils.hideKeyboard(binding.aiBoxPrinter);
                return false;
            }
        });
    }

    @Override
    public final void onInspirationClick(InspirationListDTO inspiration) {
        // Handled the same way as a direct apply from the inspiration list.
        applyInspiration(inspiration);
    }


    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String s, int i, int i1) {
        // Calls onResume directly so its refresh runs again once user info has arrived.
        onResume();
    }

    @Override
    public final void onImgVideoHistoryResult(int historyResult, PelleTorHistoryEntity historyEntity, int i, String s) {
        // A result code of 0 hands off to a posted runnable and does not submit; any other code
        // inspects the returned list.
        if (historyResult == 0) {
            fragmentActivity.runOnUiThread(new androidx.activity.k_2(this, 8));
        } else {
            // Reset first, so a list with no inline or born entry leaves the id at 0 and
            // submission goes ahead.
            UserManage.setImgVideoBornInlineId(0);
            List<PelleTorHistoryEntity.ListDTO> list = historyEntity.list;
            // Stops at the first entry that is inline or born. For example, ids 7 (neither), 9
            // (born) and 12 (inline) store 9.
            for (PelleTorHistoryEntity.ListDTO listDTO : list) {
                if (listDTO.getIsInline()) {
                    UserManage.setImgVideoBornInlineId(listDTO.id);
                    break;
                }
                if (listDTO.getIsBorn()) {
                    UserManage.setImgVideoBornInlineId(listDTO.id);
                    break;
                }
            }
            // A running generation shows the reminder popup, created once and reused, whose
            // confirm jumps to history; the task is submitted only when there is none.
            if (UserManage.getImgVideoBornInlineId() > 0) {
                if (makingRemindPopup == null) {
                    makingRemindPopup = new PopVideoMakingRemind(fragmentActivity);
                }
                makingRemindPopup.confirmListener = this;
                makingRemindPopup.showPopupWindow();
            } else {
                submitTask();
            }
        }
    }

    @Override
    public final void onDeleteResult(int code, String message) {

    }

    @Override
    public final void onRetryResult(int code, int id, String message) {

    }

    /**
     * Returns false when no history entry is set.
     */
    public final boolean isTkPhotoHistory() {
        if (historyItem != null) {
            return historyItem.getIsTkPhotoId();
        }
        return false;
    }

    @Override
    public final void onConfirm() {
        Logger2.log("dbg  onToHistory");
        // Opens the history screen for the image-to-video feature tab.
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
    }

    /**
     * Turns a picked content Uri into a file path and then loads it the same way as an in-app
     * picker selection.
     */
    public final void onUriSelected(Uri uri) {
        if (uri == null) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        // With a TkPhoto history, submitTask would replace filePath with the history image, so the
        // history entry is dropped to keep this new pick.
        if (isTkPhotoHistory()) {
            historyItem = null;
        }
        String path = FileUtils.getPathFromUriWithAppContext(uri);
        if (!TextUtils.isEmpty(path)) {
            filePath = path;
            // Shows the preview area before uploadImage, which may fill the preview later from a
            // background save.
            setUploadState(1);
            uploadImage(filePath);
        } else {
            Toast.makeText(fragmentActivity, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        Logger2.log("dbg single_onHiddenChanged_hidden=" + hidden);
        // Reposts this tab's button state to the activity-scoped view model when the tab is shown
        // again.
        if (!hidden) {
            updateMakeButton(!TextUtils.isEmpty(filePath));
        }
    }

    @Override
    public final void onStop() {
        Logger2.log("dbg single_onStop");
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // The bottom spacer is hidden before super.onResume and again in onPause, so it stays
        // hidden for this tab.
        binding.vBottom.setVisibility(View.GONE);
        super.onResume();
        Logger2.log("dbg single_onResume");
        binding.tabLayout.setVisibility(View.GONE);
        binding.tvIdeaAll.setVisibility(View.GONE);
        // Restores the kept recommendation list into recommend_m_rv.
        if (this.inspirationList != null) {
            sceneryAdapter.setItems(this.inspirationList);
        }
        updateMakeButton(!TextUtils.isEmpty(filePath));
    }

    @Override
    public final void onPause() {
        Logger2.log("dbg single_onPause");
        // Dismisses the inspiration popup so it does not stay on screen while the fragment is
        // paused.
        if (materialPopup != null) {
            materialPopup.dismiss();
        }
        binding.vBottom.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onModeChanged(boolean isChecked) {
        // Called by PopDSMode and by restoreHistory. It only updates the flag and the make button;
        // videoParam is not touched.
        Logger2.log("dbg isChecked=" + isChecked);
        isGuruChecked = isChecked;
        updateMakeButton(!TextUtils.isEmpty(filePath));
    }

    @Override
    public final void onInspirationSelected(InspirationListDTO inspiration) {
        // Without a network connection only a toast is shown and no popup opens.
        if (!AppUtils.isNetworkAvailable(fragmentActivity)) {
            Toast.makeText(currentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        } else {
            if (materialPopup == null) {
                materialPopup = new PopMaterialVideoV2(fragmentActivity);
            }
            // tabType 1 gets one button label, and every other tabType gets the other.
            if (inspiration.tabType == 1) {
                materialPopup.setPromptText("使用咒语");
            } else {
                materialPopup.setPromptText("使用特效");
            }
            materialPopup.showInspiration(inspiration);
            // The popup reports back to this fragment, which acts as its InspirationListener.
            materialPopup.listener = this;
            materialPopup.showPopupWindow();
        }
    }

    @Override
    public final void applyInspiration(InspirationListDTO inspiration) {
        // Only tabType 1 is handled; other tab types are ignored here.
        if (inspiration.tabType == 1) {
            // videoType 1 fills this tab directly: it sets the prompt text, makes the cover URL
            // the filePath and previews that URL without the uploadImage downscale. Other video
            // types are passed to the shared view model.
            if (inspiration.videoType == 1) {
                scrollToTop();
                binding.aiBoxPrinter.setText(inspiration.inspirationWords);
                filePath = inspiration.coverImg;
                setUploadState(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, binding.imgSingleChooseLocal, filePath, DensityUtils.dpToPx(92), getImageSize());
                selectedInspiration = inspiration;
                // A history entry of the same video type is dropped, so submitTask uses this
                // inspiration instead of the history sameId shortcut.
                if (historyItem != null && historyItem.videoType == inspiration.videoType) {
                    historyItem = null;
                }
            } else {
                inspirationViewModel.inspirationClick.setValue(inspiration);
            }
        }
    }

    /**
     * Screen width minus 56 dp; for example, a 1080 px screen at 3x density gives 1080 − 168 = 912
     * px.
     */
    public final int getImageSize() {
        return AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DensityUtils.dpToPx(56);
    }

    public final void restoreHistory() {
        InspirationListDTO inspiration = selectedInspiration;
        // An inspiration of the same video type is cleared, so submitTask does not send its
        // recommendId with the history image.
        if (inspiration != null && historyItem.videoType == inspiration.videoType) {
            selectedInspiration = null;
        }

        int videoType = historyItem.videoType;
        scrollToTop();
        PelleTorHistoryEntity.ListDTO listDTO = historyItem;
        // Only videoType 1 with a first image is restored. videoMode 2 keeps the current image and
        // prompt but still syncs the mode below.
        if (listDTO.videoType == 1 && !TextUtils.isEmpty(listDTO.firstImageUrl)) {
            if (listDTO.videoMode != 2) {
                scrollToTop();
                binding.aiBoxPrinter.setText(listDTO.prompt);
                filePath = listDTO.firstImageUrl;
                setUploadState(1);
                ImageLoader.loadBitmapIntoTarget(fragmentActivity, binding.imgSingleChooseLocal, filePath, DensityUtils.dpToPx(92), getImageSize());
            }
            ClassNameLogger.appendAndLog(StringUtils.newBuilder("dbg listDTO.isGuru="), historyItem.isGuru);
            // Guru mode follows the history entry; onModeChanged runs only when the state actually
            // flips, and it also reposts the make button.
            if (historyItem.isGuru == 1) {
                if (!isGuruChecked) {
                    isGuruChecked = true;
                    onModeChanged(true);
                }
            } else {
                if (isGuruChecked) {
                    isGuruChecked = false;
                    onModeChanged(false);
                }
            }
        }
    }

    /**
     * Downscales a picked image so its longer side is at most 1024 px and saves a copy; the
     * filePath parameter shadows the field of the same name.
     */
    public final void uploadImage(String filePath) {
        final long timestamp = System.currentTimeMillis();
        String outputDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");
        Bitmap originalBitmap = FileUtils.rotateBitmapByExif(filePath, BitmapFactory.decodeFile(filePath));
        boolean needCompression = false;
        if (originalBitmap != null) {
            // Landscape images scale by width and all others, squares included, by height, keeping
            // the ratio: 4000×3000 gives 1024×768, 3000×4000 gives 768×1024, and 2000×2000 gives
            // 1024×1024.
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            final int max = 1024;
            // 如果压缩图片时 长图 限制高度，宽图限制宽度
            if (w > h) {
                // 横图：仅压缩宽度
                if (w > max) {
                    int width = max;
                    int finalHeight = (int) ((float) width / w * h);
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, finalHeight, true);
                    ResultFilter.logMessage("dbg 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", finalHeight);
                    needCompression = true;
                }
            } else {
                // 竖图：仅压缩高度
                if (h > max) {
                    int height = max;
                    int finalWidth = (int) ((float) height / h * w);
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, finalWidth, height, true);
                    ResultFilter.logMessage("dbg 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", finalWidth);
                    needCompression = true;
                }
            }
        }
        // Only a scaled image is saved, to ai_img_video/<millis>.jpg, after which
        // CompressDownloadCallback swaps filePath to the copy and shows it. Small or undecodable
        // images keep the original path and are previewed from it directly.
        if (needCompression) {
            final String finalPath = new File(outputDir, String.valueOf(timestamp).concat(".").concat("jpg")).getPath();
            FileUtils.saveBitmapAsyncToPath(originalBitmap, new CompressDownloadCallback(this, filePath), finalPath);
        } else {
            Logger2.log("dbg 不需要压缩,直接上传原图");
            ImageLoader.loadBitmapIntoTarget(fragmentActivity, binding.imgSingleChooseLocal, filePath, DensityUtils.dpToPx(92), getImageSize());
        }
    }

    /**
     * State 0 shows the album button and turns the make button off; state 1 shows the picked image
     * and turns it on; any other value only hides the violation text.
     */
    public final void setUploadState(int state) {
        binding.singleViolation.setVisibility(View.GONE);
        if (state == 0) {
            binding.singleImgUploadView.setEnabled(true);
            binding.selectSingleAlbumBtn.setVisibility(View.VISIBLE);
            binding.singleShowLocalView.setVisibility(View.GONE);
            updateMakeButton(false);
        } else if (state == 1) {
            binding.singleImgUploadView.setEnabled(false);
            binding.selectSingleAlbumBtn.setVisibility(View.GONE);
            binding.singleShowLocalView.setVisibility(View.VISIBLE);
            updateMakeButton(true);
        }
    }

    @Override
    public final void onClick(View view) {
        // For the upload area, fast repeat taps are ignored, the tap is counted in preferences,
        // and a picker is chosen by the album permission state.
        if (view == binding.singleImgUploadView) {
            if (ClickUtils.isFastClick(view)) return;
            AppUtils.hideKeyboard(binding.aiBoxPrinter);
            SpConfig.setImgUploadNum(SpConfig.getPrefs().getInt("img_upload_num", 0) + 1);
            int permissionStatus = PermissionChecker.getAlbumPermissionState(fragmentActivity);
            // States 1 and 2 open the in-app picker for exactly one item. State 3 leads to
            // settings, the system photo picker or a permission dialog. Any other state does
            // nothing.
            if (permissionStatus == 1 || permissionStatus == 2) {
                ContextHolder contextHolder = new ContextHolder(requireActivity(), this);
                PickerBuilder config = new PickerBuilder(contextHolder, 1);
                config.setMaxSelectNum(1);
                config.setMinSelectNum(1);
                config.setPreviewEnabled(true);
                config.setDefaults();
                config.setImageEngine(GlideSdkEngine.createGlideEngine());
                MediaSelectCallback selectCallback = new MediaSelectCallback(this);
                config.forResult(selectCallback);
            } else if (permissionStatus == 3) {
                // When the stored denied flag is set, the user is sent to permission settings with
                // request code 1002 instead of being asked again.
                if (SpConfig.isStorePermissionDenied()) {
                    PermissionChecker.openPermissionSettings(fragmentActivity, 1002, fragmentActivity.getString(R.string.string_request_album_read_permission));
                } else {
                    boolean pickerAvailable = PermissionChecker.isPhotoPickerAvailable();
                    if (pickerAvailable) {
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        albumLauncher.launch(request);
                    } else {
                        UserManage.showPermissionDialog(fragmentActivity, (androidx.activity.result.ActivityResultLauncher) permissionLauncher, fragmentActivity.getString(R.string.string_request_album_read_permission), PermissionChecker.getAlbumPermissions());
                    }
                }
            }
        } else if (view == binding.imgSingleCancelChoose) {
            // Clears the image to "" rather than null; setUploadState(0) then turns the make
            // button off.
            filePath = "";
            binding.imgSingleChooseLocal.setImageResource(0);
            setUploadState(0);
        } else if (view == binding.imgSingleChooseLocal) {
            String photoPath = filePath;
            // A new PopBigPhoto showing filePath is created on every tap.
            bigPhotoPopup = new PopBigPhoto(fragmentActivity);
            bigPhotoPopup.showPhoto(photoPath);
            bigPhotoPopup.showPopupWindow();
        } else if (view == binding.clearEdit) {
            binding.aiBoxPrinter.setText("");
        } else if (view == binding.tvIdeaAll) {
            ImgToVideoConfigResultV4Entity config = configResult;
            // The opened activity gets its listener through a static field and the config as a
            // JSON extra under KEY_BUNDLE_DATA.
            PelleTorSameIdeaActivity.listener = this;
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, PelleTorSameIdeaActivity.class);
            String string = JSON.toJSONString(config);
            intent.putExtra("KEY_BUNDLE_DATA", string);
            activity.startActivity(intent);
        } else if (view == binding.imgSetDsDoor) {
            // The mode popup starts with its checkbox matching isGuruChecked and reports changes
            // to onModeChanged.
            PopDSMode popupWindow = new PopDSMode(fragmentActivity, this);
            boolean isGuru = isGuruChecked;
            popupWindow.dsCheckBox.setChecked(isGuru);
            popupWindow.showPopupWindow();
        }
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String param) {
        // A null result or Uri returns silently, with no toast.
        if (result == null) {
            return;
        }
        Uri uri = result.uri;
        if (uri == null) {
            return;
        }
        Logger2.log(StringUtils.newBuilder("dbg filePath=").append(result.filePath).append(",param=").append(param).toString());
        if (isTkPhotoHistory()) {
            historyItem = null;
        }
        // The param JSON is parsed before the path check; its pelleTorTypeId decides whether this
        // tab takes the pick.
        ImgVideoSelectPicParam imgVideoSelectPicParam = (ImgVideoSelectPicParam) com.privatro.baselib.utils.EntityJson.fromJson(param, ImgVideoSelectPicParam.class);
        if (TextUtils.isEmpty(result.filePath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        int pelleTorTypeId = AppUtils.toInt(Integer.valueOf(imgVideoSelectPicParam.pelleTorTypeId));
        // Only the Single crop position is handled here; picks for other positions are ignored.
        if (pelleTorTypeId == CropPosition.Single.id) {
            filePath = result.filePath;
            setUploadState(1);
            uploadImage(filePath);
        }
    }

    /**
     * Posts hasImage, the guru flag and the constant 1 to the shared view model; LiveData setValue
     * must be called on the main thread.
     */
    public final void updateMakeButton(boolean hasImage) {
        boolean isGuru = isGuruChecked;
        MakeVideoBtnBean bean = new MakeVideoBtnBean(hasImage, isGuru, 1);
        inspirationViewModel.makeVideoBtn.setValue(bean);
    }

    /**
     * Each pass finds the first entry not yet checked and hands it to compressAndUpload, whose
     * callback marks the entry and calls back here. Once all entries are checked, the final checks
     * run and the task is sent.
     */
    @Override
    public final void uploadNext() {
        ImgCheckEntity entity = null;
        for (ImgCheckEntity item : videoParam.imgPathList) {
            if (!item.isCheckImgSlideSize) {
                entity = item;
                break;
            }
        }
        if (entity != null) {
            compressAndUpload(entity, this);
        } else {
            // The size and aspect checks run only when hailuoSwitch is 1; otherwise the task is
            // sent straight away.
            boolean isHailuo = UserManage.getUserBean().hailuoSwitch == 1;
            if (isHailuo) {
                boolean isImgOk = true;
                try {
                    List<ImgCheckEntity> imgCheckEntityList = videoParam.imgPathList;
                    for (int i = 0; i < imgCheckEntityList.size(); i++) {
                        ImgCheckEntity imgCheckEntity = imgCheckEntityList.get(i);
                        String imgPath = imgCheckEntity.imgPath;
                        File imgFile = new File(imgPath);
                        long beforeFileLength = imgFile.length();
                        String formatFileSize = Formatter.formatFileSize(fragmentActivity, beforeFileLength);
                        // The formatted size is split into a number and a unit, so "12.34 MB"
                        // gives "12.34" and "MB". Only a value of 10 or more in MB triggers a
                        // re-encode; other sizes and units leave the entry as it is.
                        String[] split = formatFileSize.split(" ");
                        String sizeStr = split[0];
                        String sizeType = split[1];
                        Logger2.log("dbg 文件大小 formatFileSize = " + formatFileSize);
                        Logger2.log("dbg sizeStr=" + sizeStr + ",sizeType=" + sizeType);
                        BigDecimal sizeDecimal = AppUtils.toBigDecimal(sizeStr);
                        if (sizeDecimal.compareTo(new BigDecimal(10)) >= 0 && sizeType.equalsIgnoreCase("MB")) {
                            String logoPath = FileUtils.getAiboxFilesDir(fragmentActivity, "img");
                            String outPath = logoPath + "/" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(imgPath);
                            // The copy goes into the img folder with the original extension and
                            // holds getRotatedBitmap's EXIF-rotated pixels. The entry switches to
                            // it only when the copy passes the size test; otherwise the loop stops
                            // with isImgOk false.
                            int quality = 10000;
                            final Bitmap rotateBitmap = getRotatedBitmap(imgPath);
                            BitmapUtils.compressToFile(quality, rotateBitmap, outPath);
                            Logger2.log("dbg compress_outPath=" + outPath);
                            File outFile = new File(outPath);
                            long afterFileLength = outFile.length();
                            String formatOutFileSize = Formatter.formatFileSize(fragmentActivity, afterFileLength);
                            String[] splitOut = formatOutFileSize.split(" ");
                            String outSizeStr = splitOut[0];
                            String outSizeType = splitOut[1];
                            Logger2.log("dbg compress_outPath=" + afterFileLength + ",outPath_sizeStr=" + outSizeStr + ",outPath_sizeType=" + outSizeType);
                            BigDecimal outSizeDecimal = AppUtils.toBigDecimal(outSizeStr);
                            if (outSizeDecimal.compareTo(new BigDecimal(10)) < 0 && outSizeType.equalsIgnoreCase("MB")) {
                                imgCheckEntity.imgPath = outPath;
                            } else {
                                isImgOk = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // a failed size check does not stop the upload
                }
                // A file that stays too large stops the submit here with a toast, and no task is
                // sent.
                if (!isImgOk) {
                    Toast.makeText(fragmentActivity, "图片体积超过10MB，请更换图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                int[] size = null;
                // Dimensions come from the first entry's file bounds, read without decoding
                // pixels, and from the orientation of the preview bitmap.
                ImageView ivMain = binding.imgSingleChooseLocal;
                String imgPath = videoParam.imgPathList.get(0).imgPath;
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivMain.getDrawable();
                if (bitmapDrawable == null) {
                    Toast.makeText(fragmentActivity, "图片已损坏，请更换", Toast.LENGTH_SHORT).show();
                } else {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    int iWidth = bitmap.getWidth();
                    int iHeight = bitmap.getHeight();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imgPath, options);
                    int bitmapWidth = options.outWidth;
                    int bitmapHeight = options.outHeight;
                    int imageWidth;
                    int imageHeight;
                    // When the preview and the file bounds disagree in orientation, as with an
                    // EXIF-rotated photo, width and height are swapped: a 1024×768 preview with
                    // 3000×4000 bounds gives 4000×3000.
                    if (iWidth > iHeight && bitmapWidth < bitmapHeight) {
                        imageWidth = bitmapHeight;
                        imageHeight = bitmapWidth;
                    } else {
                        imageWidth = bitmapWidth;
                        imageHeight = bitmapHeight;
                    }
                    if (iWidth < iHeight && imageWidth > imageHeight) {
                        imageWidth = bitmapHeight;
                        imageHeight = bitmapWidth;
                    }
                    Logger2.log("dbg 原图 imageWidth=" + imageWidth + ",imageHeight=" + imageHeight);
                    size = new int[]{imageWidth, imageHeight};
                }
                // With no preview drawable, a second toast follows and nothing is sent.
                if (size == null) {
                    Toast.makeText(fragmentActivity, "请更换图片后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                int w = 0, h = 0;
                w += size[0];
                h += size[1];
                if (h > 0) {
                    // The ratio is width over height at two decimals, rounded half up, and values
                    // of 2.50 or more or 0.40 or less are rejected. For example, 2000×800 gives
                    // 2.50 and is rejected, 1920×1080 gives 1.78 and passes, and 1000×2500 gives
                    // 0.40 and is rejected.
                    BigDecimal decimal = AppUtils.toBigDecimal(w).divide(AppUtils.toBigDecimal(Integer.valueOf(h)), 2, RoundingMode.HALF_UP);
                    Logger2.log("dbg radio=" + decimal);
                    BigDecimal compare1 = AppUtils.toBigDecimal(Double.valueOf(2.5));
                    BigDecimal compare2 = AppUtils.toBigDecimal(Double.valueOf(0.4));
                    if (decimal.compareTo(compare1) >= 0 || decimal.compareTo(compare2) <= 0) {
                        Toast.makeText(fragmentActivity, "当前图拼尺寸不正确，请更换图片后再次生成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            Logger2.logImportant("！！！！！！！！！！！图生视频发送生成任务 =================");
            // Reached once every entry is checked and, when hailuoSwitch is 1, all checks have
            // passed.
            imgVideoViewModel.makeVideo(videoParam);
        }
    }

    /**
     * Works like uploadImage but for one upload entry, and every path ends in callback.uploadNext,
     * so the entry chain keeps moving.
     */
    public final void compressAndUpload(final ImgCheckEntity entity, final UploadNextCallback callback) {
        final long timestamp = System.currentTimeMillis();
        String outputDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_img_video");
        Bitmap originalBitmap = BitmapFactory.decodeFile(entity.imgPath);
        originalBitmap = FileUtils.rotateBitmapByExif(entity.imgPath, originalBitmap);
        boolean needCompression = false;
        if (originalBitmap != null) {
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            final int maxSize = 1024;
            if (width > height) {
                if (width > maxSize) {
                    int newWidth = maxSize;
                    int newHeight = (int) ((float) newWidth / width * height);
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
                    ResultFilter.logMessage("dbg 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", newHeight);
                    needCompression = true;
                }
            } else {
                if (height > maxSize) {
                    int newHeight = maxSize;
                    int newWidth = (int) ((float) newHeight / height * width);
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
                    ResultFilter.logMessage("dbg 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", newWidth);
                    needCompression = true;
                }
            }
        }
        if (needCompression) {
            final String compressedPath = new File(outputDir, String.valueOf(timestamp).concat(".").concat("jpg")).getPath();
            FileUtils.saveBitmapAsyncToPath(originalBitmap, new CheckImgCompressCallback(entity, callback), compressedPath);
        } else {
            Logger2.log("dbg 不需要压缩,直接上传原图");
            // An image that needs no scaling is still re-saved as a JPEG of the decoded bitmap.
            // One that cannot be decoded keeps its path, is marked checked at once, and the chain
            // moves on.
            if (originalBitmap != null) {
                String finalPath = new File(outputDir, String.valueOf(timestamp).concat(".").concat("jpg")).getPath();
                FileUtils.saveBitmapAsyncToPath(originalBitmap, new CheckImgFallbackCallback(entity, callback), finalPath);
            } else {
                entity.isCheckImgSlideSize = true;
                callback.uploadNext();
            }
        }
    }

    /**
     * Decodes a file and rotates it about its centre by its EXIF orientation; returns null when
     * decoding fails.
     */
    public final Bitmap getRotatedBitmap(String filePath) {
        Logger2.log("getRotatedBitmap filePath = " + filePath);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Logger2.log("rotdbg 图片旋转角度 = " + orientation);
            int rotation = 0;
            // Only the rotate-90, rotate-180 and rotate-270 tags change the angle; any other tag
            // leaves it at 0 and the pixels as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            matrix.postRotate(rotation, width / 2.0f, height / 2.0f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Newlines and spaces are removed before counting, so "a b\nc" counts as 3 characters; a
     * prompt over 200 characters only shows a toast.
     */
    public final void submitPrompt() {
        String prompt = binding.aiBoxPrinter.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        if (prompt.length() > 200) {
            Toast.makeText(fragmentActivity, "字数不能超过200字哦", Toast.LENGTH_SHORT).show();
            return;
        }
        int makingVideoId = UserManage.getImgVideoBornInlineId();
        ResultFilter.logMessage("图生视频页面 onResume 生成中id = ", makingVideoId);
        // A stored running-generation id passes the decision to onImgVideoHistoryResult; with
        // none, the task is submitted now.
        if (makingVideoId > 0) {
            videoPresenter.fetchHistory(0, makingVideoId);
        } else {
            submitTask();
        }
    }

    public final void submitTask() {
        videoParam = new ImageToVideoPatam();
        videoParam.videoType = 1;
        videoParam.isHD = 0;
        videoParam.aspectRatio = "";
        videoParam.isGuru = 0;
        // cfg is 100 / 100 at one decimal place, which is the string "1.0".
        String cfg = AppUtils.toBigDecimal(Integer.valueOf(100)).divide(AppUtils.toBigDecimal(Integer.valueOf(100)), 1, RoundingMode.HALF_UP).toString();
        String prompt = binding.aiBoxPrinter.getText().toString().replaceAll("\n", "").replaceAll(" ", "");
        videoParam.cfg = cfg;
        videoParam.prompt = prompt;
        videoParam.videoMode = 1;

        // A TkPhoto history swaps in its image and continues normally. A videoType 1 history whose
        // image is still filePath is sent at once as a same-id task, skipping the upload checks.
        if (historyItem != null) {
            if (isTkPhotoHistory()) {
                filePath = historyItem.firstImageUrl;
            } else if (historyItem.videoType == 1 && filePath.equals(historyItem.firstImageUrl)) {
                videoParam.sameId = historyItem.id;
                imgVideoViewModel.makeVideo(videoParam);
                return;
            }
        }
        ArrayList<String> imgList = new ArrayList<>();
        // The recommendation id applies only while filePath still equals that inspiration's cover.
        int inspirationId = (selectedInspiration != null && filePath.equals(selectedInspiration.coverImg)) ?
                selectedInspiration.id : 0;
        videoParam.recommendId = inspirationId;
        videoParam.newImgFlag = "";
        if (inspirationId > 0) {
            if (imgList.size() > 0) {
                for (String s : imgList) {
                    ImgCheckEntity entity = new ImgCheckEntity();
                    entity.imgPath = s;
                    videoParam.imgPathList.add(entity);
                }
            }
        } else {
            Logger2.log("dbg 单图模式");
            // With no image the toast is shown and no task is sent.
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(fragmentActivity, "请选择相册图片", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ImgCheckEntity entity = new ImgCheckEntity();
                entity.imgPath = filePath;
                videoParam.imgPathList.add(entity);
            }
        }
        AiInspirationDetailEntity.ResultBean detail = inspirationDetail;
        // Two fixed function names map to image modes 2 and 3, and any other name to 1. The detail
        // shortcut needs mode 1, filePath equal to the first phone path, no style, and raw editor
        // text equal to the prompt; it then sends sameId2 at once.
        if (detail != null) {
            int imgMode = detail.getFunctionName().equals("双图模式") ? 2 : detail.getFunctionName().equals("三图模式") ? 3 : 1;
            if (imgMode == 1 && !detail.getThreeImgPhonePath().isEmpty() && filePath.equals(detail.getThreeImgPhonePath().get(0))
                    && detail.getStyle().isEmpty() && binding.aiBoxPrinter.getText().toString().equals(detail.getPrompts())) {
                videoParam.sameId2 = detail.getSameId();
                imgVideoViewModel.makeVideo(videoParam);
                return;
            }
        }
        // A non-empty list starts the compressAndUpload chain at the first unchecked entry; an
        // empty list is sent without the upload checks.
        if (videoParam.imgPathList.size() > 0) {
            ImgCheckEntity entity = null;
            for (ImgCheckEntity item : videoParam.imgPathList) {
                if (!item.isCheckImgSlideSize) {
                    entity = item;
                    break;
                }
            }
            compressAndUpload(entity, this);
        } else {
            Logger2.logImportant("==================== 图生视频发送生成视频的任务 ====================");
            imgVideoViewModel.makeVideo(videoParam);
        }
    }

    public final void scrollToTop() {
        // Also reposts the make button based on the current filePath.
        binding.imgVideoScrollview.smoothScrollTo(0, 0);
        updateMakeButton(!TextUtils.isEmpty(filePath));
    }

}
