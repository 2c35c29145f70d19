/*
 * Shows the user's AI picture enhancement history in a two-column grid, with paging, multi-select
 * deletion, retry and progress polling. initData builds the adapter and view model and hooks four
 * observer classes and a scroll listener to them; initViews then asks for the first page, and
 * HistoryLoadObserver fills the shared historyItems list that LoadMoreScrollListener extends.
 * Selection lives in the adapter's selectedIds map, which onAction turns into an id list for
 * deleteRecords. onResume registers the fragment with FragmentCallbackManager so the manager can
 * call back into it, and releaseResources drops the delete registration.
 */
package app.elmeto;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.binding2.HistoryFragmentBinding;
import app.core.StringUtils;
import app.databinding.EmptyStateBinding;
import app.download.IntentCallback;
import app.download.PlaybackCallback;
import app.download.ToggleCallback;
import app.enhance.history.AiPicEnhanceHistoryAdapter;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.EventUtils;
import com.privatro.libaipicenhance.R;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.libaipicenhance.viewmodel.JsonResultCallback;

import views.ViewFinder;

import logging.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;

public class AiPicEnhanceHistoryFragment extends BaseBindFragment<BasePresenter> implements BaseViewHolder.OnItemLongClickListener, BaseViewHolder.OnItemChildLongClickListener, ToggleCallback, IntentCallback {
    public HistoryFragmentBinding binding;
    public RecyclerView recyclerView;
    public EmptyStateBinding emptyLayout;
    public AiPicEnhanceViewModel viewModel;
    public Handler handler;
    public AiPicEnhanceHistoryAdapter adapter;
    /**
     * True when the accumulated list has no items; set by HistoryLoadObserver and recomputed in
     * onResume to decide whether editing is offered.
     */
    public boolean isListEmpty;
    /**
     * Copied from the latest page's isNext; LoadMoreScrollListener asks for another page only
     * while it is true.
     */
    public boolean hasMore;
    /**
     * All loaded pages in order: the first page replaces it, later pages are appended, and the
     * adapter is handed this list after each load.
     */
    public List<HistoryItem> historyItems;
    /**
     * Selection state: 1 is normal browsing, 2 is select mode with nothing marked, 3 is select
     * mode with everything marked.
     */
    public int drawPageType = 1;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Binds the two required child views by hand. id is reassigned before each lookup, so the
        // exception below names whichever view was missing: include_empty if the empty-state
        // layout is absent, recycler_view_history if only the grid is.
        View root = inflater.inflate(R.layout.fragment_ai_pic_enhance_history, container, false);
        int id = R.id.include_empty;
        View r = ViewFinder.findChildViewById(id, root);
        if (r != null) {
            EmptyStateBinding binding = EmptyStateBinding.bind(r);
            id = R.id.recycler_view_history;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
            if (recyclerView != null) {
                this.binding = new HistoryFragmentBinding((FrameLayout) root, binding, recyclerView);
                return root;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // An empty time asks for the first page; this relies on viewModel, which initData creates,
        // and the reply reaches HistoryLoadObserver.
        viewModel.loadHistory("");
    }

    @Override
    public final void releaseResources() {
        FragmentCallbackManager instance = FragmentCallbackManager.getInstance();
        // Clears the delete listener that onResume registers, so the manager stops calling into this
        // fragment.
        instance.recordDeleteListener = null;
    }

    @Override
    public final void initData() {
        EventUtils.getInstance();
        // Main-looper handler that onResume uses to post the progress query.
        handler = new Handler(Looper.getMainLooper());
        recyclerView = binding.historyList;
        emptyLayout = binding.emptyState;
        // Long clicks on items and on their child views both come back to this fragment's listener
        // methods.
        adapter = new AiPicEnhanceHistoryAdapter(fragmentActivity);
        adapter.itemLongClickListener = this;
        adapter.itemChildLongClickListener = this;
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2));
        recyclerView.setAdapter(adapter);
        ComponentActivity owner = fragmentActivity;
        owner.getViewModelStore();
        owner.getDefaultViewModelProviderFactory();
        // The provider is bound to this fragment's ViewModelStore, so the view model lives as long
        // as the fragment's store does.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiPicEnhanceViewModel.class);
        // Each LiveData gets its own observer tied to this fragment's lifecycle: historyResult,
        // rawResult, enhanceResult and queryResult.
        viewModel.historyResult.observe(this, new HistoryLoadObserver(this));
        viewModel.rawResult.observe(this, new DeleteResultObserver(this));
        viewModel.enhanceResult.observe(this, new DeleteSuccessObserver(this));
        viewModel.queryResult.observe(this, new QueryResultObserver(this));
        // Asks for further pages once the grid can't scroll further down.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Moves the adapter between modes. Nothing happens before initData creates the adapter, and a
     * repeated type is ignored, so onEnabledChanged clears the selection itself. Example: going
     * from 1 to 3 turns select mode on, clears selectedIds, then marks all items; going from 3 to
     * 2 keeps select mode but unmarks them all.
     */
    public final void setDrawPageType(int type) {
        ClassNameLogger.appendAndLog(com.privatro.baselib.utils.LogTexts.start("setDrawPageType=", type, ",this.drawPageItemState="), drawPageType);
        if (adapter == null) {
            return;
        }
        if (drawPageType == type) {
            return;
        }
        drawPageType = type;
        boolean selectAll = false;
        if (type == 1) {
            adapter.selectMode = false;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChangedOnMain();
            adapter.setAllSelected(false);
        } else {
            adapter.selectMode = true;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChangedOnMain();
            if (type == 3) {
                selectAll = true;
            }
            adapter.setAllSelected(selectAll);
        }
    }

    public final void deleteRecords(String ids) {
        // Shows the loading state, then posts a form with the comma-separated ids; the reply is
        // handed to the view model by JsonResultCallback rather than handled here.
        showLoading();
        AiPicEnhanceViewModel aiPicEnhanceViewModel = viewModel;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("acsparam", AttributionHelper.getEncryptedParams());
        builder.add("appCode", "deepai");
        builder.add("ids", ids);
        FormBody build = builder.build();
        String url = "https://api.backend.example" + "/aicamera/enhance/del";
        JsonResultCallback callback = new JsonResultCallback(aiPicEnhanceViewModel);
        DataService.postEnqueue(url, build, callback);
    }

    @Override
    public final void onFlagChanged(boolean allSelected) {
        // Maps the all-selected flag to type 3 or type 2.
        if (allSelected) {
            setDrawPageType(3);
        } else {
            setDrawPageType(2);
        }
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        adapter.selectMode = enabled;
        adapter.selectedIds.clear();
        adapter.notifyDataSetChangedOnMain();
        if (enabled) {
            setDrawPageType(2);
            return;
        }
        setDrawPageType(1);
        PlaybackCallback playbackCallback = FragmentCallbackManager.getInstance().editStateListener;
        if (playbackCallback != null) {
            playbackCallback.onMuteChanged(false);
        }
    }

    @Override
    public final void onItemLongClick(BaseViewHolder viewHolder, Object data, int position) {
        HistoryItem item = (HistoryItem) data;
        // Opens the detail screen only for items whose enhancement succeeded, starting it from
        // whichever activity is current and passing the item under KEY_BUNDLE_DATA.
        if (item.getIsSuccess()) {
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, AiPicEnhancePicDetailActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", item);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder viewHolder, View view, Object data, int position) {
        // In select mode only a tap on the check area counts: it flips the checkbox and keeps
        // selectedIds in step with it. editStateListener.onMuteChanged then gets true while at
        // least one item is selected and false once none are. Outside select mode only the retry
        // view acts, restarting enhancement from the item's original image.
        HistoryItem historyItem = (HistoryItem) data;
        if (adapter.selectMode) {
            int id = R.id.cb_pic_enhance_edit;
            CheckBox checkBox = (CheckBox) viewHolder.getView(id);
            if (view == viewHolder.getView(R.id.view_check_area)) {
                checkBox.setChecked(!checkBox.isChecked());
                HashMap hashMap = adapter.selectedIds;
                if (checkBox.isChecked()) {
                    // Keyed by adapter position with the record id as value, so toggling the same
                    // row twice adds and then removes one entry.
                    hashMap.put(Integer.valueOf(position), historyItem.id);
                } else {
                    hashMap.remove(Integer.valueOf(position));
                }
                FragmentCallbackManager instance = FragmentCallbackManager.getInstance();
                if (hashMap.size() <= 0) {
                    PlaybackCallback playbackCallback2 = instance.editStateListener;
                    if (playbackCallback2 != null) {
                        playbackCallback2.onMuteChanged(false);
                        return;
                    }
                    return;
                }
                PlaybackCallback playbackCallback3 = instance.editStateListener;
                if (playbackCallback3 != null) {
                    playbackCallback3.onMuteChanged(true);
                    return;
                }
                return;
            }
            return;
        }
        TextView textView = (TextView) viewHolder.getView(R.id.tv_retry);
        if (view == textView) {
            this.viewModel.startEnhance(historyItem.originalImg);
        }
    }

    @Override
    public final void onAction() {
        AiPicEnhanceHistoryAdapter adapter = this.adapter;
        // Joins the ids of the selected records into a comma-separated list
        StringBuilder sb = new StringBuilder();
        Iterator it = adapter.selectedIds.keySet().iterator();
        while (it.hasNext()) {
            Integer number = (Integer) it.next();
            // A null key or value is read as 0 rather than failing.
            Integer num = number == null ? 0 : number;
            HashMap hashMap = adapter.selectedIds;
            Integer num2 = (Integer) hashMap.get(num);
            if (num2 == null) {
                num2 = 0;
            }
            sb.append(num2);
            sb.append(",");
        }
        String joined = sb.toString();
        boolean isEmpty = TextUtils.isEmpty(joined);
        String ids = "";
        if (!isEmpty) {
            ids = joined.substring(0, joined.length() - 1);
        }
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(fragmentActivity, "记录删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            deleteRecords(ids);
        }
    }

    @Override
    public final void onIntent(Intent intent) {
        // Deletes the single record whose id arrives as KEY_TOKEN; 0, also the default when the
        // extra is absent, means there is nothing to delete.
        int token = intent.getIntExtra("KEY_TOKEN", 0);
        if (token == 0) {
            return;
        }
        deleteRecords(String.valueOf(token));
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Shown again after another kind's page: the works come again from the first page.
        if (!hidden) {
            viewModel.loadHistory("");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentCallbackManager instance = FragmentCallbackManager.getInstance();

        // Re-registered on every resume; releaseResources clears only the delete listener, not
        // fragmentListener.
        instance.recordDeleteListener = this;
        instance.fragmentListener = this;
        List<HistoryItem> list = adapter.data;

        // First item whose enhancement is still in progress
        HistoryItem next = null;
        Iterator it = list.iterator();
        // Stops at the first item with getIsBorn true; next is null when the list is empty or no
        // item matches.
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = (HistoryItem) it.next();
            if (next.getIsBorn()) {
                break;
            }
        } while (true);
        if (next != null) {
            Logger2.log(StringUtils.newBuilder("需要检索进度的数据 onHiddenChanged token = ").append(next.taskId).toString());
            // The task id is copied into a local so the posted query uses the item found now;
            // further polling is done by QueryResultObserver.
            String taskId = next.taskId;
            handler.removeCallbacks(null);
            handler.post(() -> viewModel.querySchedule(taskId));
        }
        // In select mode editing is reported as off with false to onSeekChanged; otherwise it is
        // offered only when the list has items.
        if (adapter.selectMode) {
            PlaybackCallback playbackCallback2 = instance.editStateListener;
            if (playbackCallback2 != null) {
                playbackCallback2.onSeekChanged(false);
                return;
            }
            return;
        }
        isListEmpty = adapter.data.isEmpty();
        String log = StringUtils.newBuilder("设置是否可编辑 onHiddenChanged = ").append(!isListEmpty).toString();
        Logger2.log(log);
        boolean editable = !isListEmpty;
        PlaybackCallback playbackCallback3 = instance.editStateListener;
        if (playbackCallback3 != null) {
            playbackCallback3.onSeekChanged(editable);
        }
    }
}
