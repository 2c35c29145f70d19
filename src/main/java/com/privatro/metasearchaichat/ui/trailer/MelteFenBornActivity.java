/*
 * The activity lets the user order, preview and delete the image and video materials for a
 * trailer, and start generating it. The selection is stored in the LastTrailerSetEntity that
 * UserManage keeps. The grid is rebuilt from that entity, and each upload, delete or reorder is
 * written back to it. Picked media arrive in onActivityResult and are appended to the saved
 * selection. Pressing generate runs several checks, shows loading and passes the saved selection
 * to TrailerManage.dispatchTrailerUploads. Results come back through the static
 * TrailerManage.bornCallback, which initViews sets and releaseResources clears;
 * showIllegalMaterialTip and showCheckFailed reset the generating state.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.aigc.RalriTraRepository;
import app.aigc.ViewModelFactory;
import click.ClickUtils;
import contract.PickerContract;
import databinding.AiTrailerBornBinding;
import drag.DragCallback;
import app.aitool.model.AiFeatureTab;
import logging.Logger2;
import app.adapter.BaseViewHolder;
import app.adapter.BaseBindFragment;

import com.google.gson.Gson;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.trailer.MelteFenManager;
import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.EventUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.PictureSelectHelper;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBornTextView;
import com.privatro.libaitrailer.pop.PopMaterialLauncher;
import com.privatro.libaitrailer.pop.PopUploadMaterial;
import com.privatro.libaitrailer.pop.PopUploadRemind;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.TrailerAdapter;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.viewmodel.trailer.MelteFenTaskViewModel;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MelteFenBornActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemChildLongClickListener, TrailerManage.MelteFenBornCallback, PopUploadMaterial.UploadListener {

    public static final int NO_VALUE = 0;
    public AiTrailerBornBinding binding;
    public ImageView backButton;
    public AiBornTextView generateButton;
    public TrailerAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView infoButton;
    /**
     * Set true by the generate click and back to false in releaseResources, showIllegalMaterialTip
     * and showCheckFailed.
     */
    public boolean generating;
    public EventUtils tracker;
    public MelteFenTaskViewModel viewModel;
    public boolean hasPendingResult;
    /**
     * Registered with a PickerContract in initViews and handed to the permission dialog in
     * onUploadRequested.
     */
    public ActivityResultLauncher mediaPickerLauncher;

    @Override
    public void onItemChildLongClick(BaseViewHolder holder, View childView, Object data, int position) {
        MelteFenSelectEntity item = (MelteFenSelectEntity) data;
        CardView coverView = holder.getView(R.id.iv_tag);
        ImageView deleteButton = holder.getView(R.id.iv_pic);
        ImageView previewButton = holder.getView(R.id.iv_thumbnail);

        if (childView == coverView) {
            // A true result from checkNetworkAndNotify ends the action before anything is saved.
            if (AppUtils.checkNetworkAndNotify()) return;

            // Collects the tiles in their current adapter order, which dragging may have changed,
            // skips add-type entries and saves that order as the selection.
            List<MelteFenSelectEntity> entities = (List<MelteFenSelectEntity>) adapter.data;
            List<MelteFenSelectEntity> mediaList = new ArrayList<>();
            for (MelteFenSelectEntity media : entities) {
                if (media.getIsAddType()) continue;
                mediaList.add(media);
            }
            LastTrailerSetEntity config = UserManage.getLastTrailerSet();
            config.setTrailerSelectList(mediaList);
            UserManage.saveLastTrailerSet(config);

            // Keep the registered material list in sync with the current order
            RalriTraRepository sortAdapter = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);
            // Runs only when a RalriTraRepository is registered; its selectedList is replaced with
            // the same ordered list.
            if (sortAdapter != null) {
                sortAdapter.selectedList.clear();
                sortAdapter.selectedList.addAll(mediaList);
            }
            // This activity is passed as the popup's UploadListener, and its onUploadRequested
            // starts the permission check and media selection.
            new PopUploadMaterial(this, this).showPopupWindow();
        } else if (childView == deleteButton) {
            LastTrailerSetEntity config = UserManage.getLastTrailerSet();
            // Removes the saved entry whose id matches the tile; an add-type tile matches nothing,
            // so the saved list stays unchanged.
            List<MelteFenSelectEntity> entities = config.getTrailerSelectList();
            for (MelteFenSelectEntity media : entities) {
                if (item.getIsAddType() || !item.id.equals(media.id)) continue;
                // The loop breaks right after this removal, so the for-each never goes on over the
                // list it changed.
                entities.remove(media);
                config.setTrailerSelectList(entities);
                UserManage.saveLastTrailerSet(config);

                String id = item.id;
                List<MelteFenSelectEntity> adapterItems = (List<MelteFenSelectEntity>) adapter.data;
                // Finds the tile in the grid by id rather than by the clicked position before
                // removing it.
                for (int index = 0; index < adapterItems.size(); index++) {
                    if (id.equals(adapterItems.get(index).id)) {
                        adapter.removeItem(index);
                        break;
                    }
                }
                // Grids built here always end with the extra trailerType 3000 entity, so a single
                // remaining tile means no material is left and generating is disabled.
                if (adapter.data.size() == 1) {
                    generateButton.setEnabled(false);
                }
                break;
            }
            // Reads the config again only to log the selection as it stands after the delete.
            LastTrailerSetEntity updatedConfig = UserManage.getLastTrailerSet();
            Logger2.i("删除后的集合 json = " + new Gson().toJson(updatedConfig.getTrailerSelectList()));
        } else if (childView == previewButton) {
            if (item.getIsImageType()) {
                PopMaterialLauncher.showImagePopup(this, item.picRestorePath, position, true, null);
            } else {
                // Videos play in a PopSelectVideoMaterial with its select button hidden and no
                // select listener. It is also stored in PopMaterialLauncher.videoMaterialPopup so
                // that onPause can dismiss it.
                String videoFilePath = item.videoFilePath;
                PopSelectVideoMaterial videoPopup = new PopSelectVideoMaterial(this);
                PopMaterialLauncher.videoMaterialPopup = videoPopup;
                videoPopup.selectButton.setVisibility(View.GONE);
                videoPopup.playVideo(position, videoFilePath);
                videoPopup.selectListener = null;
                videoPopup.showPopupWindow();
            }
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @NonNull
    @Override
    public View createContentView() {
        binding = AiTrailerBornBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Estimates the points cost from the saved script length: the length is divided by
        // characters per point, rounded, multiplied by 1.5 and truncated.
        int perPointTextCount = UserManage.getUserBean().melteFenTextPerPoints;
        int textCount = UserManage.getCompactLength(UserManage.getLastTrailerSet().getTrailerScript());

        int consumePoints = 0;
        // A per-point count of zero or less skips the division and leaves the cost at 0.
        if (perPointTextCount > 0) {

            float a = (float) textCount / (float) perPointTextCount;
            int b = Math.round(a);
            // For 100 characters at 30 per point: 100 / 30 = 3.33, which rounds to 3, and 3 × 1.5
            // = 4.5, which is cast to 4.
            consumePoints = (int) (b * 1.5);

            Logger2.d("宣传片 字数 = " + textCount);
            Logger2.d("宣传片 每点多少字 = " + perPointTextCount);
            Logger2.d("宣传片 点数 = " + b);
            Logger2.d("宣传片 点数 = " + b * 1.5);
            Logger2.d("宣传片 点数 = " + consumePoints);
        }
        // generateButton and recyclerView are assigned in initViews, so initViews must run before
        // this method.
        generateButton.setPoints(consumePoints);

        adapter = new TrailerAdapter(this);
        adapter.itemChildLongClickListener = this;

        GridLayoutManager lm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        // DragCallback lets the user reorder tiles by dragging; that order is saved when the cover
        // is long-clicked.
        ItemTouchHelper helper = new ItemTouchHelper(new DragCallback(adapter));
        helper.attachToRecyclerView(recyclerView);

        refreshTrailerList();
    }

    @Override
    public void releaseResources() {
        generating = false;
        // Clears the callback only if it still points to this activity, so a registration by
        // another instance is kept.
        if (TrailerManage.bornCallback == this) {
            TrailerManage.bornCallback = null;
        }
    }

    @Override
    public void initViews() {
        tracker = EventUtils.getInstance();
        // Step 5 is reported to both funnels when the screen opens; the generate click reports
        // step 6.
        tracker.reportFunnelStep(5, EventUtils.funnelId1994);
        tracker.reportFunnelStep(5, EventUtils.funnelId1995);

        backButton = (ImageView) binding.backView;
        infoButton = (ImageView) binding.infoView;
        recyclerView = binding.listView;
        generateButton = (AiBornTextView) binding.generateView;
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        generateButton.setOnClickListener(this);

        // Static hook through which TrailerManage reports generation results back here.
        TrailerManage.bornCallback = this;

        PickerContract mediaPicker = new PickerContract();
        // registerForActivityResult must be called before the activity is started, which is why it
        // is called during view setup.
        mediaPickerLauncher = registerForActivityResult(mediaPicker, new BornResultCallback(this));

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(MelteFenTaskViewModel.class);
        viewModel.getTrailerTaskResult().observe(this, new TrailerTaskStartObserver(this));
    }

    public void refreshTrailerList() {
        // Rebuilds the grid from the saved selection, plus one extra entity with trailerType 3000
        // at the end.
        List<MelteFenSelectEntity> entities = UserManage.getLastTrailerSet().getTrailerSelectList();
        MelteFenSelectEntity addEntity = new MelteFenSelectEntity();
        addEntity.trailerType = 3000;

        // Copying the list puts the extra entity only into the grid list, not into the list taken
        // from the config.
        List<MelteFenSelectEntity> newEntities = new ArrayList<>(entities);
        newEntities.add(addEntity);

        adapter.setItems(newEntities);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results with request code 188; any other result is passed only
        // to super.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            Logger2.d("接收到相册选择回调 data = " + data);
            if (data == null) return;
            List<LocalMedia> localMediaList;
            // From API 33 the typed overload of getParcelableArrayListExtra is used; older
            // versions use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                localMediaList = data.getParcelableArrayListExtra("extra_result_media", LocalMedia.class);
            } else {
                localMediaList = data.getParcelableArrayListExtra("extra_result_media");
            }
            Logger2.d("接收到相册选择回调 localMediaList = " + localMediaList);
            if (localMediaList == null) return;

            LastTrailerSetEntity config = UserManage.getLastTrailerSet();
            // Entities are built for the saved video size, appended to the saved selection and
            // written back before the grid is refilled.
            List<MelteFenSelectEntity> newEntities = MelteFenManager.buildTrailerEntities(config.getVideoSizeId(), localMediaList);
            config.addTrailerSelectList(newEntities);
            UserManage.saveLastTrailerSet(config);

            // Reads the saved selection again and appends the trailerType 3000 entity to it before
            // showing it.
            List<MelteFenSelectEntity> entities = UserManage.getLastTrailerSet().getTrailerSelectList();
            MelteFenSelectEntity addEntity = new MelteFenSelectEntity();
            addEntity.trailerType = 3000;
            entities.add(addEntity);
            adapter.setItems(entities);
            if (entities.size() > 0) {
                generateButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        } else if (view == infoButton) {
            PopUploadRemind popup = new PopUploadRemind(this, this);
            popup.showPopupWindow();
        } else if (view == generateButton) {
            tracker.reportFunnelStep(6, EventUtils.funnelId1994);
            tracker.reportFunnelStep(6, EventUtils.funnelId1995);
            hasPendingResult = false;
            // A true result from checkFuncUsable for the trailer feature ends the click.
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_TRAILER.getId())) {
                return;
            }

            // When this UserManage check is true, the login screen is opened through the
            // application object and nothing is generated.
            if (UserManage.isHuaweiAndNotFirst()) {
                ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(this, new Intent());
                return;
            }

            if (AppUtils.checkNetworkAndNotify()) return;
            // A repeated fast click on the same view is ignored.
            if (ClickUtils.isFastClick(view)) return;

            showLoading();

            // Set before the tip is chosen, so the tip always shows the in-progress text asking
            // the user to stay on the page.
            generating = true;
            List<MelteFenSelectEntity> entities = UserManage.getLastTrailerSet().getTrailerSelectList();

            if (generating) {
                binding.tipView.setText("视频解析中，请勿退出该页面，否则视频会无法生成");
            } else {
                binding.tipView.setText("该页面素材排序和视频相同，长按拖动修改图片顺序");
            }

            // Passes the saved selection to TrailerManage; its outcome comes back through
            // bornCallback, which points to this activity.
            TrailerManage.dispatchTrailerUploads(entities);
        }
    }

    /**
     * Some chosen materials did not pass the content check; the flagged tiles are marked in the
     * list, and the user is asked to replace them.
     */
    public final void showIllegalMaterialTip() {
        generating = false;
        // Restores the default ordering tip, which the generate click had replaced.
        binding.tipView.setText("该页面素材排序和视频相同，长按拖动修改图片顺序");
        Toast.makeText(this, "部分素材违规，请删除后重新上传", Toast.LENGTH_SHORT).show();
    }

    /** The content check could not be done; generation stops and can be started again. */
    public final void showCheckFailed() {
        generating = false;
        hideLoading();
        binding.tipView.setText("该页面素材排序和视频相同，长按拖动修改图片顺序");
        Toast.makeText(this, "素材检测失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Posting the refresh to the RecyclerView's queue makes it run after the current work, not
        // inside onNewIntent.
        recyclerView.post(() -> refreshTrailerList());
    }

    @Override
    public void onPause() {
        super.onPause();
        BasePopupWindow imgSelector = PopMaterialLauncher.videoMaterialPopup;
        // The stored video preview popup is dismissed so it does not stay open once the screen is
        // paused.
        if (imgSelector != null) imgSelector.dismiss();
    }

    @Override
    public void onUploadRequested() {
        int checkResult = PermissionChecker.checkStoragePermission(this);
        // A result of 1 or 2 opens the trailer selector directly, 3 leads to a permission request,
        // and any other value does nothing.
        if (checkResult == 1 || checkResult == 2) {
            PictureSelectHelper.openTrailerSelector(this);
        } else if (checkResult == 3) {
            // If no denial has been recorded, the explanation dialog is shown with
            // mediaPickerLauncher; after a denial, a request with code 1002 is made.
            if (!SpConfig.isStorePermissionDenied()) {
                UserManage.showPermissionDialog(this, mediaPickerLauncher, getString(R.string.ai_trailer_upload), PermissionChecker.getStoragePermissions());
            } else {
                PermissionChecker.requestStoragePermission(this, 1002, getString(R.string.ai_trailer_upload));
            }
        }
    }
}
