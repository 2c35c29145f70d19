/*
 * Shows a two-column grid of inspiration items parsed from the fragment's JSON argument, with an
 * empty-state header when there is nothing to list. A long press opens a material popup for the
 * item. Choosing it in the popup comes back through onInspirationClick, which posts the item to
 * the activity-scoped InspirationViewModel for the owning screen. initViews relies on initData
 * having already set recyclerView and the adapter.
 */
package app.imgvideo2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultEntity;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;

import java.util.List;

import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.aigc.ViewModelFactory;
import app.binding.ListBinding;
import app.databinding.EmptyStateBinding;
import app.imgvideo.adapter.IdeaAdapter;
import callbacks.InspirationCallback;
import imagevideo.InspirationViewModel;
import views.ViewFinder;

public class SameIdeaFragment extends BaseBindFragment<BasePresenter> implements BaseViewHolder.OnItemLongClickListener, InspirationCallback {
    public ListBinding binding;
    public RecyclerView recyclerView;
    public IdeaAdapter ideaAdapter;
    /**
     * A new popup is built on each long press and kept here, replacing the previous one.
     */
    public PopMaterialVideoV2 popMaterialVideo;
    /**
     * This points at the shared view model's stream and stays null until initViews reaches a
     * non-empty list.
     */
    public androidx.lifecycle.MutableLiveData<InspirationListDTO> inspirationLiveData;

    @Override
    public final void onItemLongClick(BaseViewHolder holder,
                                      Object item,
                                      int position) {
        InspirationListDTO entity = (InspirationListDTO) item;
        popMaterialVideo = new PopMaterialVideoV2(fragmentActivity);
        // tabType 1 labels the popup action as a prompt. Every other type is labelled as an
        // effect.
        if (entity.tabType == 1) {
            popMaterialVideo.setPromptText("使用咒语");
        } else {
            popMaterialVideo.setPromptText("使用特效");
        }
        popMaterialVideo.showInspiration(entity);
        // The listener is set before the popup is shown, so a click in the popup reaches
        // onInspirationClick on this fragment.
        popMaterialVideo.listener = this;
        popMaterialVideo.showPopupWindow();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ai_img_video_same_idea, container, false);
        int missingId = R.id.include_empty;
        // As with the list, missingId tracks the current lookup so the exception names the missing
        // view. The empty-state include is bound through its own binding.
        View emptyView = ViewFinder.findChildViewById(missingId, view);
        if (emptyView != null) {
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyView);
            missingId = R.id.recycler_view_idea;
            RecyclerView ideaList = (RecyclerView) ViewFinder.findChildViewById(missingId, view);
            if (ideaList != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new ListBinding(root, emptyStateBinding, ideaList);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        recyclerView = binding.list;
        ideaAdapter = new IdeaAdapter(fragmentActivity);
        ideaAdapter.itemLongClickListener = this;
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(ideaAdapter);
    }

    @Override
    public final void initViews() {
        Bundle args = getArguments();
        // Missing arguments, JSON that does not parse, and a null or empty inspiration list all
        // end in the same empty state.
        if (args == null) {
            showEmptyState();
            return;
        }
        String jsonData = args.getString("KEY_BUNDLE_DATA");
        ImgToVideoConfigResultEntity.IdeaEntity ideaEntity =
                (ImgToVideoConfigResultEntity.IdeaEntity) com.privatro.baselib.utils.EntityJson.fromJson(jsonData, ImgToVideoConfigResultEntity.IdeaEntity.class);
        if (ideaEntity == null) {
            showEmptyState();
            return;
        }
        List<InspirationListDTO> dataList = ideaEntity.inspirationList;
        if (dataList == null || dataList.isEmpty()) {
            showEmptyState();
            return;
        }
        // The header holds the empty-state view, so it is hidden whenever the list has data.
        binding.header.getRoot().setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ideaAdapter.setItems(dataList);

        // The view model is only obtained when the list has data. In the empty paths
        // inspirationLiveData stays null.
        // The same-idea screen's view model (PelleTorSameIdeaActivity observes its inspirations).
        InspirationViewModel viewModel =
                new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(InspirationViewModel.class);
        inspirationLiveData = viewModel.inspirations;
    }

    @Override
    public final void releaseResources() {

    }

    public final void showEmptyState() {
        // The empty-state view and the list are always toggled together, so exactly one of them is
        // visible.
        binding.header.getRoot().setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onInspirationClick(InspirationListDTO item) {
        // This is reached only from a popup opened on a list item. Items exist only on the path
        // that also assigned inspirationLiveData.
        inspirationLiveData.setValue(item);
    }

}
