/*
 * Shows finished AI-generated pictures from the local database in a two-column grid and lets the
 * user mark them as picture material for a trailer selection. initData wires the binding views,
 * adapter and grid, and initViews then loads the rows, filters them and restores any selection
 * already saved in UserManage. When an item's select button reaches the item-child callback, the
 * check box flips and, once the picture file is on disk (downloaded first if missing), a selection
 * entry is added to or removed from the repository and the adapter's selectedIds. The pub button
 * opens an image popup instead.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.aigc.RalriTraRepository;
import app.databinding.EmptyStateBinding;
import calnovik.task.HistoryUtil;
import logging.Logger2;
import app.util.ActivityContextHelper;
import views.ViewFinder;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.trailer.MelteFenManager;
import com.privatro.baselib.pop.PopSelectImageMaterial;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaitrailer.pop.PopMaterialLauncher;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PictureHistoryAdapter;
import com.privatro.metasearchaichat.manage.PicDownloadCallback;
import ui.screen.ItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AiPicMaterialFragment extends BaseBindFragment<BasePresenter>
        implements BaseViewHolder.OnItemChildLongClickListener<AiPicDbDataEntity> {

    /**
     * Set by createView; initData reads the grid and empty views from it, so createView must run
     * before initData.
     */
    public ItemBinding binding;
    public RecyclerView recyclerView;
    public PictureHistoryAdapter adapter;
    /**
     * Taken from binding.leftLayout; shown only when the database returns no picture rows at all.
     */
    public LinearLayout emptyLayout;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        // Each required child is looked up in order (left_layout, empty, right_layout); the first
        // one missing decides the id reported below, and only when all three exist is the binding
        // built and the root returned, which also requires the layout root to be a
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.item, parent, false);
        int id;
        LinearLayout leftLayout = (LinearLayout) ViewFinder.findChildView(R.id.left_layout, root);
        if (leftLayout == null) {
            id = R.id.left_layout;
        } else {
            View empty = ViewFinder.findChildView(R.id.empty, root);
            if (empty == null) {
                id = R.id.empty;
            } else {
                EmptyStateBinding emptyBinding = EmptyStateBinding.bind(empty);
                RecyclerView rightLayout = (RecyclerView) ViewFinder.findChildView(R.id.right_layout, root);
                if (rightLayout == null) {
                    id = R.id.right_layout;
                } else {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    binding = new ItemBinding(rootLayout, leftLayout, emptyBinding, rightLayout);
                    return rootLayout;
                }
            }
        }
        // Putting the missing view's resource name in the exception makes a layout mismatch fail
        // at inflation instead of later as a bare null dereference.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void releaseResources() { }

    @Override
    public final void initViews() {
        // open the database session on first use
        if (null == DbMigrationHelper.daoSession) {
            // The session is stored in a static field, so every later database access in the
            // process reuses it.
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrapContext(ActivityFinisher.getInstance().application));
        }
        // Empty-state visibility is decided on the raw rows, not the filtered list: if rows exist
        // but none pass the filter, the empty layout stays hidden and an empty list is shown.
        List<AiPicDbDataEntity> loadAll = DbMigrationHelper.daoSession.aiPicDbDataDao.loadAll();
        if (loadAll != null && !loadAll.isEmpty()) {
            this.emptyLayout.setVisibility(View.GONE);
            List<AiPicDbDataEntity> filteredList = new ArrayList<>();
            for (AiPicDbDataEntity aiPicDbDataEntity : loadAll) {
                String picFilePath = aiPicDbDataEntity.picFilePath;
                // Only rows with dataType 2 and a non-empty path go on to the file check.
                if (aiPicDbDataEntity.dataType != 2 || TextUtils.isEmpty(picFilePath)) {
                    continue;
                }
                File file = new File(picFilePath);
                // A row is shown only if generation is flagged finished and the file is present on
                // disk.
                if (aiPicDbDataEntity.getIsPicBornFinished() && file.exists()) {
                    filteredList.add(aiPicDbDataEntity);
                }
            }

            PictureHistoryAdapter adapter = this.adapter;
            // Restores the saved selection: selectedIds is keyed by index in filteredList and
            // compares _id as a string with each saved id, so an item at index 3 with _id 17 and a
            // saved entry "17" gives selectedIds.put(3, 17). This relies on initData having
            // created the adapter.
            List<MelteFenSelectEntity> selectList = UserManage.getLastTrailerSet().getTrailerSelectList();
            if (selectList.size() > 0) {
                for (int i = 0; i < filteredList.size(); i++) {
                    AiPicDbDataEntity item = filteredList.get(i);
                    for (MelteFenSelectEntity selected : selectList) {
                        if (String.valueOf(item._id).equals(selected.id)) {
                            adapter.selectedIds.put(i, item._id);
                        }
                    }
                }
            }
            // Items are set only after selectedIds is filled, so the first bind already shows the
            // restored checks.
            adapter.setItems(filteredList);
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData() {
        // rightLayout is the grid and leftLayout the empty view; initViews uses both fields, so
        // this method must run first.
        this.recyclerView = (RecyclerView) binding.rightLayout;
        this.emptyLayout = binding.leftLayout;
        this.adapter = new PictureHistoryAdapter(this.fragmentActivity);
        // Routes the item-child callback from the adapter to onItemChildLongClick below.
        this.adapter.itemChildLongClickListener = this;
        
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragmentActivity, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View v, AiPicDbDataEntity item, int position) {
        // These views are fetched from the holder only so v can be compared by identity to tell
        // which child fired.
        View selectView = holder.getView(R.id.select_btn);
        View pubView = holder.getView(R.id.pub_btn);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);

        if (v == selectView) {
            // A disabled check box means no further picture may be selected; a toast is shown and
            // neither the check box nor the selection changes.
            if (!checkBox.isEnabled()) {
                Toast.makeText(this.fragmentActivity, "\u65e0\u6cd5\u9009\u62e9\u66f4\u591a\u56fe\u7247\u7d20\u6750", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // The box is flipped before the file check, and the callback reads its new state to
            // decide between removing and adding.
            checkBox.setChecked(!checkBox.isChecked());
            RalriTraRepository repository = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);
            HistoryUtil.FileCheckCallback callback = new HistoryUtil.FileCheckCallback() {
                @Override
                public void onFileReady(String filePath) {
                    // Unchecked: the first entry whose picFilePath equals filePath is removed and
                    // the shortened list is saved; the loop breaks right after the removal.
                    if (!checkBox.isChecked()) {
                        RalriTraRepository repo = repository;
                        for (MelteFenSelectEntity selected : repo.selectedList) {
                            if (Objects.equals(filePath, selected.picFilePath)) {
                                repo.selectedList.remove(selected);
                                repo.saveSelectList(repo.selectedList);
                                break;
                            }
                        }
                        repo.notifySelectChanged();
                        AiPicMaterialFragment.this.adapter.selectedIds.remove(Integer.valueOf(position));
                    } else {
                        RalriTraRepository repo = repository;
                        // Math.toIntExact throws ArithmeticException if _id does not fit in an
                        // int.
                        int idInt = Math.toIntExact(item._id);
                        // An expanded copy of the picture is written for the current video size;
                        // the entry keeps both the original path and that restore path.
                        String restorePath = MelteFenManager.buildExpandedPath(filePath);
                        MelteFenSelectEntity entity = new MelteFenSelectEntity();
                        entity.id = String.valueOf(idInt);
                        entity.trailerType = 2000;
                        entity.picFilePath = filePath;
                        entity.picRestorePath = restorePath;
                        LastTrailerSetEntity setEntity = UserManage.getLastTrailerSet();
                        MelteFenManager.saveExpandedBitmap(setEntity.getVideoSizeId(), filePath, restorePath);
                        List<MelteFenSelectEntity> selectList = setEntity.getTrailerSelectList();
                        Logger2.info("\u5df2\u9009\u4e2d\u7684\u5ba3\u4f20\u7247\u96c6\u5408 list = " + selectList);
                        // A non-empty saved list replaces the repository list first, so the new
                        // entity is appended to the persisted selection rather than to a stale
                        // in-memory one.
                        if (!selectList.isEmpty()) {
                            repo.selectedList.clear();
                            repo.selectedList.addAll(selectList);
                        }
                        repo.selectedList.add(entity);
                        repo.saveSelectList(repo.selectedList);
                        repo.notifySelectChanged();
                        AiPicMaterialFragment.this.adapter.selectedIds.put(position, item._id);
                    }
                    // Runs after both branches, so listeners are notified twice per toggle; the
                    // adapter refresh is posted through notifyDataSetChangedOnMain.
                    repository.notifySelectChanged();
                    AiPicMaterialFragment.this.adapter.notifyDataSetChangedOnMain();
                }
            };
            String validatedPath = item.picFilePath;
            // If the file exists the callback runs at once on this thread; otherwise any leftover
            // is deleted and the picture is downloaded from picUrl to the same path, and
            // PicDownloadCallback later invokes the callback.
            if (FileUtils.fileExists(validatedPath)) {
                callback.onFileReady(validatedPath);
            } else {
                FileUtils.deleteFileIfExists(validatedPath);
                FileDownParam param = new FileDownParam();
                param.setOutPath(validatedPath);
                param.setUrl(item.picUrl);
                param.setOnFileWriteCallback(new PicDownloadCallback(item, callback));
                FileUtils.downloadByParam(param);
            }
        } else if (v == pubView) {
            // An empty implementation: the popup gets no custom actions from this screen.
            PopSelectImageMaterial.ImageMaterialActions stubActions = new PopSelectImageMaterial.ImageMaterialActions() {
            };
            PopMaterialLauncher.showImagePopup(this.fragmentActivity, item.picFilePath, position, false, stubActions);
        }
    }
}
