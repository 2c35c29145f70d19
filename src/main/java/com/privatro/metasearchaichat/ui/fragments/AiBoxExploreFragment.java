/*
 * Builds the explore page from three lists: a tab strip, a two-column grid of feature cards and a
 * list below it, with both lists of cards sending taps to this fragment. initData must run before
 * initViews, because initViews uses the three list fields and the viewModel that initData sets.
 * initData also pads the top by the status bar height, reports funnel step 1 and observes
 * viewModel.tabResult. Each time the page is shown or resumed, it rebuilds the cards if the
 * greeting card's presence no longer matches UserManage.isShowGreet(). A tap is checked for
 * network and then opens the page for the card's funcId.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxExploreEntity;
import com.privatro.baselib.entities.AiExploreFunctionEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.libaimusic.AiBoxMusicActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.pop.PopDallaVoGuide;
import com.privatro.libaipicenhance.AiPicEnhanceActivity;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ExploreAdapter;
import com.privatro.metasearchaichat.adapters.AiChatViewModel;
import com.privatro.metasearchaichat.adapters.ExploreTabAdapter;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.privatro.metasearchaichat.ui.DeepAiFuncActivity;
import com.privatro.metasearchaichat.viewmodel.AiFunctionTabViewModel;
import com.lorvozo.libaippt.AiPowerPointActivity;

import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import bindings.AiBoxExploreBinding;
import callbacks.ExploreTabListenerImpl;
import app.core.ResultFilter;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import navigation.ActivityNavigator;
import app.camera2.DelayedShowTask;
import views.ViewFinder;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 探索
 */
public class AiBoxExploreFragment extends BaseBindFragment<BasePresenter> implements BaseViewHolder.OnItemClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set from the binding in initData; the tab strip.
     */
    public RecyclerView topList;
    /**
     * Set from the binding in initData; the list under the grid, given ExploreAdapter.
     */
    public RecyclerView bottomList;
    /**
     * Built in createView only after all four required children were found.
     */
    public AiBoxExploreBinding binding;
    public ExploreTabAdapter topAdapter;

    public ExploreAdapter listAdapter;
    public AiFunctionTabViewModel viewModel;
    /**
     * Despite its type name, used as the grid's adapter; its data is scanned in onHiddenChanged.
     */
    public AiChatViewModel gridAdapter;
    public FunnelReporter preferences;
    /**
     * Set from the binding in initData; the two-column card grid.
     */
    public RecyclerView gridList;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn, and id is moved to that child before its
        // lookup. If a lookup returns null, the nesting falls through to the throw, whose message
        // names the view that was missing. For example, if rv_top_tab_list is absent, id already
        // holds that id when the throw runs.
        View view = inflater.inflate(R.layout.fragment_ai_box_explore, container, false);
        int id = R.id.recycler_view_alone_explore;
        RecyclerView bottomRecycler = (RecyclerView) ViewFinder.findChild(R.id.recycler_view_alone_explore, view);
        if (bottomRecycler != null) {
            id = R.id.recycler_view_explore;
            RecyclerView gridRecycler = (RecyclerView) ViewFinder.findChild(R.id.recycler_view_explore, view);
            if (gridRecycler != null) {
                id = R.id.rv_top_tab_list;
                RecyclerView topRecycler = (RecyclerView) ViewFinder.findChild(R.id.rv_top_tab_list, view);
                if (topRecycler != null) {
                    id = R.id.space;
                    Space statusBarSpace = (Space) ViewFinder.findChild(R.id.space, view);
                    if (statusBarSpace != null) {
                        // The layout's root is cast to ConstraintLayout, so the layout root must
                        // be that type.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new AiBoxExploreBinding(root, bottomRecycler, gridRecycler, topRecycler, statusBarSpace);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews() {
        topAdapter = new ExploreTabAdapter(fragmentActivity);
        ResultFilter.applyLinearLayout(0, topList);
        topList.setAdapter(topAdapter);
        // Only the first tab (adapter position 0) gets a dp_16 left inset, giving the strip a
        // leading margin without spacing between tabs.
        topList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_16);
                }
            }
        });
        topAdapter.listener = new ExploreTabListenerImpl(this);

        // Items are loaded before the adapter is attached; loadExploreItems is also the call
        // onHiddenChanged uses to rebuild the grid.
        gridAdapter = new AiChatViewModel(fragmentActivity);
        gridAdapter.loadExploreItems();
        gridAdapter.itemClickListener = this;
        gridList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gridList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view with no adapter position (-1, e.g. while being removed) gets no offsets.
                int p = parent.getChildAdapterPosition(view);
                if (p == -1) {
                    return;
                }
                int col = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // The column comes from position modulo span count. With 2 columns, p=5 gives 5 %
                // 2 = 1, the right column, which gets dp_6 on the left and dp_16 on the right. The
                // left column gets the mirror of that, so the outer edges get 16 and the centre
                // gap gets 6 + 6.
                int index = p % col;
                if (index == 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_16);
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_6);
                } else {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_6);
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_16);
                }
                // Row count is the item count divided by the span, rounded up. For example, 5
                // items in 2 columns give (5 + 2 - 1) / 2 = 3 rows, and p=4 gives 4 / 2 + 1 = 3,
                // so it is in the last row. Both branches set a dp_12 bottom.
                int row = (parent.getAdapter().getItemCount() + col - 1) / col;
                if (p / col + 1 == row) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                } else {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                }
            }
        });
        gridList.setAdapter(gridAdapter);

        listAdapter = new ExploreAdapter(fragmentActivity);
        listAdapter.itemClickListener = this;
        ResultFilter.applyLinearLayout(1, bottomList);
        bottomList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int p = parent.getChildAdapterPosition(view);
                if (p == -1) {
                    return;
                }
                // As in the grid, a position of -1 is skipped, and each row, the last one
                // included, gets a dp_12 bottom.
                if (p == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                } else {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                }
            }
        });
        bottomList.setAdapter(listAdapter);
        // The loading indicator is shown before viewModel work is started on a newly created
        // cached thread pool with the argument 10. viewModel is the one created in initData, so
        // initData must have run first.
        showLoading();
        Executors.newCachedThreadPool().execute(new DelayedShowTask(viewModel, 10));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (gridAdapter == null) {
                return;
            }
            // Unchecked cast: the grid adapter's data is assumed to hold only AiBoxExploreEntity
            // items.
            List<AiBoxExploreEntity> entity = (List<AiBoxExploreEntity>) gridAdapter.data;
            boolean isContain = false;
            for (AiBoxExploreEntity item : entity) {
                if (item.funcId == AiFeatureTab.AI_BLESSING.id) {
                    isContain = true;
                }
            }
            if (isContain) {
                if (!UserManage.isShowGreet()) {
                    gridAdapter.loadExploreItems();
                    ExploreAdapter adapter = listAdapter;
                    AiExploreFunctionEntity.ResultBean result = adapter.result;
                    if (result == null) {
                        return;
                    }
                    adapter.loadExploreItems(result);
                }
            } else {
                if (UserManage.isShowGreet()) {
                    gridAdapter.loadExploreItems();
                    ExploreAdapter adapter = listAdapter;
                    AiExploreFunctionEntity.ResultBean result = adapter.result;
                    if (result == null) {
                        return;
                    }
                    adapter.loadExploreItems(result);
                }
            }
        }
    }


    @Override
    public void releaseResources() {

    }

    @Override
    public void initData() {
        // The spacer's height is set to the status bar height so content starts below the status
        // bar. The binding from createView must exist by now.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(currentActivity);
        binding.statusBarSpace.getLayoutParams().height = statusBarHeight;
        // The list fields are copied from the binding here; initViews reads them, so it relies on
        // this having run.
        gridList = binding.gridRecycler;
        topList = binding.topRecycler;
        bottomList = binding.bottomRecycler;

        /*封装功能埋点*/
        preferences = FunnelReporter.getInstance();
        // Reports step 1 of each listed funnel every time initData runs.
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1994);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1995);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1822);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1809);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1808);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1810);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1811);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1812);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1813);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1814);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1815);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1816);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1817);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1818);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1819);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1820);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1823);
        preferences.reportFunnelStep(1, FunnelReporter.funnelId1824);


        // The view model is scoped to this fragment and built by ViewModelFactory. Its tabResult
        // is observed with this fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiFunctionTabViewModel.class);
        viewModel.tabResult.observe(this, new ExploreFunctionsObserver(
                this
        ));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reruns the show-time check, so a greeting setting changed on another page is
        // picked up on return.
        onHiddenChanged(false);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, Object item, int pos) {
        AiBoxExploreEntity exploreEntity = (AiBoxExploreEntity) item;

        if (AppUtils.checkNetworkAndNotify()) {
            return;
        }
        int funcId = exploreEntity.funcId;
        if (funcId == AiFeatureTab.AI_IMG_VIDEO.id) {
            PelleTorActivity.start(fragmentActivity);
        } else if (funcId == AiFeatureTab.AI_VIDEO.id) {
            DeepAiFuncActivity.launchPage(funcId);
        } else if (funcId == AiFeatureTab.AI_MUSIC.id) {
            fragmentActivity.startActivity(new Intent(fragmentActivity, AiBoxMusicActivity.class));
        } else if (funcId == AiFeatureTab.AI_PPT_FILE.id) {
            AiPowerPointActivity.start(fragmentActivity);
        } else if (funcId == AiFeatureTab.AI_PIC_DANCE.id) {
            ActivityNavigator.startActivity(AppInitializer.getContext(), AiZaltaRelMakeActivity.class);
        } else if (funcId == AiFeatureTab.AI_PERSON.id) {
            if (UserManage.getUserBean().isHadDallaVoCharacter) {
                ActivityNavigator.startActivity(AppInitializer.getContext(), DallaVoMakeActivity.class);
            } else {
                new PopDallaVoGuide(fragmentActivity).showPopupWindow();
            }

        } else if (funcId == AiFeatureTab.AI_PIC_SING.id) {
            ActivityNavigator.startActivity(AppInitializer.getContext(), CalnoVikMakeActivity.class);
        } else if (funcId == AiFeatureTab.AI_DRAWING.id) {
            AiDrawPictureActivity.launch(fragmentActivity);
        } else if (funcId == AiFeatureTab.AI_TRAILER.id) {
            ActivityNavigator.startActivity(AppInitializer.getContext(), MelteFenMakeActivity.class);
        } else if (funcId == AiFeatureTab.AI_PIC_MOSAIC.id) {
            ActivityNavigator.startActivity(AppInitializer.getContext(), PelviNorActivity.class);
        } else if (funcId == AiFeatureTab.AI_PIC_ENHANCE.id) {
            ActivityNavigator.startActivity(AppInitializer.getContext(), AiPicEnhanceActivity.class);
        } else if (funcId == AiFeatureTab.AI_Short_Drama.id) {
            fragmentActivity.startActivity(new Intent(fragmentActivity, AiShortDramaMainActivity.class));
        }
    }

}
