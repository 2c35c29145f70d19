/*
 * Shows a paged list of AI points records with pull-to-refresh and load-on-scroll.
 * createContentView builds a PagerBinding from required child views, and initViews wires the title
 * bar, refresh and scroll listeners, adapter and item spacing. initData shows loading and requests
 * the first page with cursor "0". Later pages use the id of the last loaded record as the cursor.
 * Results arrive in onPointsRecordResult, which hands them to a MainThreadResultRunnable on the UI
 * thread. loadingMore is the shared flag that gates scroll-triggered loads.
 */
package com.privatro.metasearchaichat.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.PointsRecordPresenter;
import com.privatro.libaishortdrama.ui.MainThreadResultRunnable;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PointsHistoryAdapter;
import app.databinding.EmptyStateBinding;
import app.databinding.TitleBarBinding;
import ui.screen.PagerBinding;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * AI点数消费明细Activity
 */
public class AiConsumptionActivity extends BaseBindActivity<BasePresenter> implements Contact.PointDataView {
    /**
     * This is a boxed Boolean that is unboxed by the scroll listener's check, and a
     * pull-to-refresh resets it to FALSE.
     */
    public Boolean loadingMore = Boolean.FALSE;

    /**
     * Sent as the string "0" for the first load and for every refresh.
     */
    public static final int DEFAULT_STATE = 0;

    // 绑定类
    public PagerBinding binding;

    public PointsHistoryAdapter adapter;
    public PointsRecordPresenter presenter4;
    public ArrayList records;

    @Override
    public final BasePresenter createPresenter() {
        // The typed reference lets the listeners call loadPointsRecord without a cast; the same
        // object is returned as the base presenter.
        presenter4 = new PointsRecordPresenter(this);
        return presenter4;
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_consumption_layout, null, false);
        // id is set before each lookup, so a null result reports the name of the resource that was
        // being looked for.
        int id = 2131363026;
        View emptyView = ViewFinder.findChildView(2131363026, view);
        if (emptyView != null) {
            // The empty-state child is an included layout, so it is wrapped in its own
            // EmptyStateBinding.
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            id = 2131363471;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildView(2131363471, view);
            if (contentLayout != null) {
                id = 2131363520;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(2131363520, view);
                if (recyclerView != null) {
                    id = 2131363680;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(2131363680, view);
                    if (refreshLayout != null) {
                        id = 2131363786;
                        View titleBarView = ViewFinder.findChildView(2131363786, view);
                        if (titleBarView != null) {
                            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                            id = 2131364589;
                            View extraView = ViewFinder.findChildView(2131364589, view);
                            if (extraView != null) {
                                // The cast requires the inflated root to be a RelativeLayout.
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new PagerBinding(root, emptyState, contentLayout, recyclerView,
                                    refreshLayout, titleBar, extraView);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        ((TitleBarBinding) binding.pagerView).pageBackBtn.setOnClickListener(this);
        ((TitleBarBinding) binding.pagerView).pageRightBtn1.setVisibility(View.GONE);
        ((TitleBarBinding) binding.pagerView).pageRightBtn2.setVisibility(View.GONE);
        ((TitleBarBinding) binding.pagerView).tvPageTitle.setText("点数明细");

        ((SwipeRefreshLayout) binding.subtitleView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = Boolean.FALSE;
                // A refresh restarts from cursor "0", the same as the first load.
                presenter4.loadPointsRecord(DEFAULT_STATE + "");
            }
        });

        ((RecyclerView) binding.titleView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at the bottom. Because onScrolled fires repeatedly, loadingMore is what stops
                // duplicate requests. For example, if the last loaded record has id 57, the next
                // request is for "57".
                if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                    AiPointsHistoryEntity entity = (AiPointsHistoryEntity) TextUtils2.getFromEnd(adapter.data, 1);
                    Integer idNum = entity.getId();
                    presenter4.loadPointsRecord(idNum + "");
                }
            }
        });
        ((RecyclerView) binding.titleView).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built with this activity; the scroll listener later reads its data list
        // to find the cursor.
        adapter = new PointsHistoryAdapter(this);
        ((RecyclerView) binding.titleView).setAdapter(adapter);


        // Pixel sizes come from dimension resources, so the first item gets dp_8 above it and
        // every item gets dp_12 below it.
        SpacingItemDecoration decoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_12));
        ((RecyclerView) binding.titleView).addItemDecoration(decoration);
    }

    @Override
    public final void initData() {
        // records starts empty before the first request.
        records = new ArrayList();
        // The loading indicator is shown before the initial request.
        showLoading();
        presenter4.loadPointsRecord(DEFAULT_STATE + "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ((TitleBarBinding) binding.pagerView).pageBackBtn) {
            finish();
        }
    }

    @Override
    public final void onPointsRecordResult(int resultCode, List<AiPointsHistoryEntity> data, String msg, boolean lastPage) {
        // The presenter may call back off the main thread, so the result code, the lastPage flag
        // and the data go to the UI thread along with this activity.
        runOnUiThread(new MainThreadResultRunnable(this, resultCode, lastPage, data));
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * RecyclerView间距装饰器
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Both spacings are pixel values that are already resolved from dimensions.
         */
        public final int topSpacing;
        public final int bottomSpacing;

        /**
         * 构造方法
         *
         * @param topSpacing    顶部间距（像素）
         * @param bottomSpacing 底部间距（像素）
         */
        public SpacingItemDecoration(int topSpacing, int bottomSpacing) {
            this.topSpacing = topSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only adapter position 0 gets top spacing, and each item gets bottom spacing, so
            // neighbouring items are separated only by bottomSpacing. With dp_8 and dp_12, the
            // first item sits dp_8 below the top and each gap is dp_12.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpacing;
            }
            outRect.bottom = bottomSpacing;
        }
    }
}
