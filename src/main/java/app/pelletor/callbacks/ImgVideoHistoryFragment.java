/*
 * Shows the image-to-video history as a paged two-column grid and handles retry, playback,
 * selection and deletion of its items. initViews asks the presenter for the first page, results
 * come back through onImgVideoHistoryResult, and LoadMoreObserver requests later pages when the
 * shared reachedEnd signal fires, using the last item's id as the cursor. pageIndex, loadingMore
 * and hasNextPage are shared with that observer: loadingMore is set before each request so only
 * one page is in flight. Edit mode is driven through setDrawPageType by the toggle callbacks, and
 * onResume registers the fragment with FragmentCallbackManager so outside controls can reach it.
 */
package app.pelletor.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.utils.DebugLines;
import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j_2;

import adapters.ImgVideoHistoryAdapter;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.adapter.BaseAdapter;
import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.binding2.HistoryFragmentBinding;
import app.download.IntentCallback;
import app.download.PlaybackCallback;
import app.download.ToggleCallback;
import app.core.StringUtils;
import app.imgvideo.VideoScheduler;
import logging.Logger2;
import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.ImgVideoHistoryDeleteCallback;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.presenters.RetryBornImgVideoHistoryCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgVideoHistoryFragment extends BaseBindFragment
        implements Contact.ImgVideoHistoryDataView, BaseViewHolder.OnItemChildLongClickListener, ToggleCallback, IntentCallback {

    public static final int ZERO = 0;

    public HistoryFragmentBinding binding;
    public ImgVideoHistoryAdapter adapter;
    /**
     * Zero marks the first page; reset to 0 by initViews and onDeleteResult and incremented by
     * LoadMoreObserver before each further request.
     */
    public int pageIndex;
    /**
     * True while a page request is outstanding; LoadMoreObserver will not start another request
     * while it is set, and failed or empty results here clear it.
     */
    public boolean loadingMore;
    /**
     * Copied from the next flag of the latest page result and read by LoadMoreObserver.
     */
    public boolean hasNextPage;
    /**
     * Set to true here only when an empty page arrives while the adapter is also empty; onResume
     * reports edit state as available only when this is false.
     */
    public boolean listEmpty = true;  // 列表是否为空

    /**
     * Changed only through setDrawPageType, which ignores a value equal to the current one.
     */
    public int drawPageType = 1;  // 1 普通模式，2 编辑模式，3 编辑模式且全选

    public RecyclerView recyclerView;

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is built with this fragment as its view, so its results arrive through the
        // Contact.ImgVideoHistoryDataView methods below.
        return new ImgVideoHistoryPresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        binding = HistoryFragmentBinding.inflate(inflater, container);
        return (ConstraintLayout) binding.rootView;
    }

    @Override
    public final void releaseResources() {
        // Drops the delete listener that onResume registered; fragmentListener is not cleared
        // here.
        FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
        manager.recordDeleteListener = null;
        MarketCommentManager.getInstance();
        MarketCommentManager.instance = null;
    }

    @Override
    public final void initViews() {
        // Shows the loading indicator; it is hidden when onImgVideoHistoryResult arrives.
        showLoading();
        Logger2.debug("dbg ai_img_video_history_initData");
        pageIndex = 0;
        // Set before the request so any reachedEnd signal that arrives before the first result
        // does not start a second load.
        loadingMore = true;
        ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
        Logger2.info("获取图生视频历史记录");
        presenter.loadHistory(0);  // 上一次历史记录的最后条目id
    }

    @Override
    public final void initData() {
        Logger2.debug("setConfigure");

        Handler handler = new Handler(Looper.getMainLooper());

        FunnelReporter.getInstance();

        recyclerView = binding.historyList;
        adapter = new ImgVideoHistoryAdapter(fragmentActivity);
        // Child clicks from each row are reported to onItemChildLongClick through this listener.
        adapter.itemChildLongClickListener = this;

        recyclerView.addItemDecoration(new j_2(fragmentActivity));
        recyclerView.setAdapter(adapter);   // 为其设置适配器
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        // The ViewModel is scoped to the activity, so reachedEnd is shared with anything else in
        // that activity using it; LoadMoreObserver therefore acts only while this fragment is
        // visible.
        LiveData reachedEnd = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(MelteFenWorksSelectViewModel.class).reachedEnd;
        // 对视图有关的 LiveData 使用特定的方法，来订阅它
        reachedEnd.observe(
                getViewLifecycleOwner(),    // 获取 fragment 的视图生命周期
                new LoadMoreObserver(this));   // 列表滑到底部时加载下一页
    }

    /** Shown again after another kind's page: the first page of works comes again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("图生视频 历史记录页面 onResume");

        // 检查是否有任务在生成，如果有则去查询，并通知适配器更新该任务
        ImgVideoHistoryAdapter historyAdapter = adapter;
        // The adapter is created in initData, so it is still null if onResume runs before that.
        if (historyAdapter == null) {
            Logger2.debug("dbg 未初始化完成");
        } else {
            // Only the generating item is checked; when the refresh interval since
            // VideoScheduler.lastQueryTime has passed, TaskFinishCallback is installed as the
            // scheduler listener and the task is queried by its id, and the updated item comes
            // back through onTaskUpdate.
            PelleTorHistoryEntity.ListDTO task = historyAdapter.findGeneratingItem();
            if (task != null) {
                boolean overTime = UserManage.isAiVideoRefreshDue(VideoScheduler.lastQueryTime);
                if (overTime) {
                    Logger2.debug("dbg 超过30秒没有刷新");
                    VideoScheduler.listener = new TaskFinishCallback(this);
                    VideoScheduler.queryVideoSchedule(task.id);
                } else {
                    Logger2.debug("dbg 未超出指定时间");
                }
            } else {
                Logger2.debug("dbg 无生成中的任务");
            }
        }

        // 外部订阅一些信号的回调接口，以此来接收此类发出的数据
        FragmentCallbackManager manager = FragmentCallbackManager.getInstance();

        BaseAdapter adapter2 = adapter;
        if (adapter2 != null) {

            List<PelleTorHistoryEntity.ListDTO> tasks = adapter.data;
            PelleTorHistoryEntity.ListDTO task;
            // 列表中有生成视频的，记录 id
            int i = 0;
            // Walks the list once: the first item whose getIsBorn is true has its id stored and
            // the loop stops with task pointing at it; if none is found the stored id becomes 0
            // and task is null.
            while (true) {
                if (i < tasks.size()) {
                    task = tasks.get(i);
                    if (task.getIsBorn()) {
                        UserManage.setImgVideoBornInlineId(task.id);
                        break;
                    }
                    i++;
                } else {
                    UserManage.setImgVideoBornInlineId(0);
                    task = null;
                    break;
                }
            }

            // 如果只有一个项目且正在生成，则将编辑模式关闭
            if (adapter.data.size() == 1 && task != null) {
                manager.notifyEditState(this, false);
            } else {
                Logger2.info("是否是编辑模式 = " + adapter.editMode);
                // While already in edit mode the flag passed is false; otherwise it is true only
                // when the list is not empty.
                if (adapter.editMode) {
                    manager.notifyEditState(this, false);
                } else {
                    manager.notifyEditState(this, !listEmpty);
                }
                // Registers this fragment in both listener slots of the shared manager;
                // releaseResources clears only recordDeleteListener.
                manager.recordDeleteListener = this;
                manager.fragmentListener = this;

            }
        } else {
            // Without an adapter there is nothing to edit, so edit state is reported as off.
            manager.notifyEditState(this, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("dbg ImgToVideoManage_onPause");
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View retryButton, Object data, int position) {
        final PelleTorHistoryEntity.ListDTO item = (PelleTorHistoryEntity.ListDTO) data;
        TextView tvRetry = (TextView) holder.getView(R.id.tv_retry);
        ConstraintLayout container_success = (ConstraintLayout) holder.getView(R.id.container_success);
        ImageView img_video_play = (ImageView) holder.getView(R.id.img_video_play);
        CheckBox cb_img_video_edit = (CheckBox) holder.getView(R.id.cb_img_video_edit);
        View viewCheckArea = holder.getView(R.id.view_check_area);

        // The clicked view is compared against the row's retry text, success container, play icon,
        // checkbox and check area to pick one of three actions.
        if (retryButton == tvRetry) {

            // Only one generation may run at a time, so a retry is refused while any item in the
            // list is generating.
            if (adapter.findGeneratingItem() != null) {
                Toast.makeText(fragmentActivity, "有正在生成的任务，请完成后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();
            ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
            int itemId = item.id;
            Activity activity = AppInitializer.getCurrentActivity();
            String params = AttributionHelper.getEncryptedParams();
            // Sends the retry request for this item's id with the encrypted attribution params;
            // the callback is given the presenter and its view so the result can be reported back.
            presenter.subscribeObservable(DataService.getInstance().retryBornImgVideo("deepai", itemId, params),
                    new RetryBornImgVideoHistoryCallback(presenter, presenter.historyView, activity, itemId));

        } else if (retryButton == container_success || retryButton == img_video_play) {   // 点击的是“成功” 或 “视频”
            // In this channel the item is opened as it is, without checking for a local copy of
            // the video.
            if (UserManage.isTiaoshiChannel()) {
                Intent intent = new Intent(fragmentActivity, PelleTorPlayActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", item);
                Activity activity = AppInitializer.getCurrentActivity();
                Intent jumpIntent = new Intent(activity, PelleTorPlayActivity.class);
                jumpIntent.putExtra("KEY_BUNDLE_DATA", item);
                // The activity is started from AppInitializer's current activity rather than from
                // fragmentActivity.
                activity.startActivity(jumpIntent);

            } else {    // 非调试渠道
                // 本地文件足够大时，将视频地址赋值为视频本地地址
                String mp4FolderPath = FileUtils.getAiboxFilesDir(currentActivity, "ai_img_video");
                String videoFolder = mp4FolderPath;

                // The local name is video_ plus the item id plus the extension of item.video,
                // falling back to mp4; for example id 42 with an mp4 URL gives video_42.mp4 inside
                // the ai_img_video folder.
                String fileName = StringUtils.newBuilder("video_")
                        .append(item.id).append(".")
                        .append(FileUtils.getFileExtensionOrDefault(item.video, "mp4")).toString();

                String serverUrl = item.video;
                String localPath = videoFolder + "/" + fileName;
                // The local path is used only when that file is larger than
                // UserManage.videoMinSize; otherwise playback uses the server URL. The item itself
                // is changed before being put into the intent.
                item.videoFilePath = !(FileUtils.isFileLargerThan(UserManage.videoMinSize,
                        localPath))
                        ? serverUrl
                        : videoFolder + "/" + fileName;

                Intent intent = new Intent(fragmentActivity, PelleTorPlayActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", item);
                Activity activity = AppInitializer.getCurrentActivity();
                Intent jumpIntent = new Intent(activity, PelleTorPlayActivity.class);
                jumpIntent.putExtra("KEY_BUNDLE_DATA", item);
                activity.startActivity(jumpIntent);

            }
        } else if (retryButton == cb_img_video_edit || retryButton == viewCheckArea) {   // 点击的是选择框或其点击区域
            // A generating item cannot be selected for deletion, so the checkbox change is stopped
            // here.
            if (item.getIsBorn()) {
                Toast.makeText(fragmentActivity, "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
                return;
            }

            // A tap on the area around the checkbox does not toggle it, so it is toggled by hand;
            // a tap on the checkbox itself has already toggled it.
            if (retryButton == viewCheckArea)
                cb_img_video_edit.setChecked(!cb_img_video_edit.isChecked());

            boolean editMode = cb_img_video_edit.isChecked();

            if (editMode) {
                // Selections are keyed by adapter position with the item id as value; onAction
                // sends the values to the server.
                adapter.selectedIds.put(position, item.id);
            } else {
                adapter.selectedIds.remove(Integer.valueOf(position));
            }
            // 选中状态改变后有些状态需要更新
            ImgVideoHistoryAdapter historyAdapter = adapter;
            // The counts are only reported while in edit mode.
            if (historyAdapter.editMode) {
                //计算总数和已选数
                int selectedIds = historyAdapter.selectedIds.size();
                List<PelleTorHistoryEntity.ListDTO> list = historyAdapter.data;
                int total = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (ImgVideoHistoryAdapter.isDeletable(list.get(i))) {
                        total++;
                    }
                }
                // All deletable items are selected when the two counts match; for example with 4
                // deletable items, 4 selected reports true and 3 reports false to
                // onPlayingChanged.
                boolean totalEqualSelected = total == historyAdapter.selectedIds.size();
                if (totalEqualSelected) {   // 全选
                    PlaybackCallback playbackCallback = FragmentCallbackManager.getInstance().editStateListener;
                    if (playbackCallback != null) {
                        playbackCallback.onPlayingChanged(true);
                    }
                } else {   // 未全选
                    PlaybackCallback playbackCallback = FragmentCallbackManager.getInstance().editStateListener;
                    if (playbackCallback != null) {
                        playbackCallback.onPlayingChanged(false);
                    }
                }
                // onMuteChanged receives true as soon as at least one item is selected.
                boolean oneMore = selectedIds > 0;
                PlaybackCallback playbackCallback = FragmentCallbackManager.getInstance().editStateListener;
                if (playbackCallback != null) {
                    playbackCallback.onMuteChanged(oneMore);
                }
            }
        }
    }

    @Override
    public final void onIntent(Intent intent) {
        // Reads the item id from the intent, 0 when the extra is absent.
        int id = intent.getIntExtra("KEY_IMG_VIDEO_ID", 0);
        ImgVideoHistoryAdapter historyAdapter = adapter;
        List<PelleTorHistoryEntity.ListDTO> list = historyAdapter.data;
        for (int i = 0; i < list.size(); i++) {
            PelleTorHistoryEntity.ListDTO data1 = list.get(i);
            boolean idMatch = data1.id == id;
            boolean canDelete = ImgVideoHistoryAdapter.isDeletable(data1);
            // Only the first matching deletable item is removed; the method returns right away, so
            // removing from the list during the loop does not upset the iteration.
            if (idMatch && canDelete) {   // 删除该项，清空选中的项
                list.remove(data1);
                historyAdapter.selectedIds.clear();
                historyAdapter.updateSelectionState();
                return;
            }
        }
    }

    @Override
    public final void onDeleteResult(int code, String msg) {
        hideLoading();
        // Only code 1 is handled; any other code just hides the loading indicator.
        if (code == 1) {
            pageIndex = 0;
            FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
            PlaybackCallback playbackCallback = callbackManager.editStateListener;
            if (playbackCallback != null) {
                playbackCallback.onFinished();
            }
            // Posted to the list view's queue so the list is cleared and the first page requested
            // after the current layout pass; loadingMore is set before the request, as in
            // initViews.
            binding.historyList.post(new Runnable() {     // 清空列表并重新加载第一页
                @Override public final void run() {
                    adapter.replaceItems(new ArrayList<>(), true);
                    Logger2.debug("dbg onDeleteResult");
                    loadingMore = true;

                    ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
                    Logger2.info("获取图生视频历史记录");
                    presenter.loadHistory(0);
                }
            });
            int id = AiFeatureTab.AI_IMG_VIDEO.id;
            callbackManager.dispatchLoading();
        }
    }

    @Override
    public final void onImgVideoHistoryResult(int code, PelleTorHistoryEntity detail, int totalPages, String totalCount) {
        Logger2.debug("dbg onImgVideoHistoryResult");
        hideLoading();
        // On failure, missing detail or a destroyed view, loadingMore is cleared so a later
        // reachedEnd signal can try again.
        if (code != 1 || detail == null || getView() == null) {
            loadingMore = false;
            return;
        }
        final List<PelleTorHistoryEntity.ListDTO> items = detail.list;
        final boolean hasNextPage = detail.next;

        hideLoading();

        this.hasNextPage = hasNextPage;

        // An empty page ends paging; the empty state is shown only when the adapter also has no
        // items, so earlier pages stay on screen.
        if (items.isEmpty()) {
            loadingMore = false;
            if (adapter.data.isEmpty()) {
                listEmpty = true;

                recyclerView.setVisibility(View.GONE);
                binding.emptyState.getRoot().setVisibility(View.VISIBLE);

                // With no items there is no generating item either, so the stored inline id is
                // reset to 0.
                UserManage.setImgVideoBornInlineId(0);
            }
            return;
        }

        binding.emptyState.getRoot().setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        DebugLines.appendAndLog(new StringBuilder().append("当前页码："), pageIndex);
        // pageIndex is 0 for the first page and after initViews or a successful delete, so the
        // task can tell a fresh load from an appended page.
        boolean isFirstPage = (pageIndex == 0);

        // 复制一份列表
        ArrayList<PelleTorHistoryEntity.ListDTO> deepCopy = new ArrayList<>(items);
        // The copy and the first-page flag are handed to HistoryLoadTask on the list view's
        // message queue.
        binding.historyList.post(
                new HistoryLoadTask(this, deepCopy, isFirstPage));
    }

    @Override
    public final void onRetryResult(int code, int id, String msg) {
        if (code == 1) {
            // On success the retried item is moved to the top of the list on the UI thread by
            // HistoryRunnable type 0, with the id as its value.
            currentActivity.runOnUiThread(new HistoryRunnable(id, this, 0));
            FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
            int featureId = AiFeatureTab.AI_IMG_VIDEO.id;
            manager.dispatchLoading();
            return;
        }
        currentActivity.runOnUiThread(new u0_2(this, 6));
    }

    /**
     * Returns early when the adapter does not exist yet; drawPageType is then left unchanged, so a
     * later call with the same value still applies.
     */
    public final void setDrawPageType(int drawPageType) {
        ClassNameLogger.appendAndLog(com.privatro.baselib.utils.LogTexts.start("setDrawPageType=", drawPageType, ",this.drawPageItemState="), this.drawPageType);
        ImgVideoHistoryAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        if (this.drawPageType == drawPageType) {
            return;
        }
        this.drawPageType = drawPageType;
        // Type 1 leaves edit mode; any other type enters it, and only type 3 turns select-all on.
        // Each change clears the selection first, so for example going from 2 to 3 empties
        // selectedIds before select-all is set.
        if (drawPageType == 1) {
            adapter.editMode = false;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChangedOnMain();
            this.adapter.setSelectAllState(false);
            return;
        }
        adapter.editMode = true;
        adapter.selectedIds.clear();
        adapter.notifyDataSetChangedOnMain();
        this.adapter.setSelectAllState(drawPageType == 3);
    }

    @Override
    public final void onFlagChanged(boolean flag) {
        // Mode changes are ignored unless the fragment is resumed.
        if (!isResumed()) {
            return;
        }
        // true selects edit mode with select-all (3), false plain edit mode (2).
        if (flag) {
            setDrawPageType(3);
        } else {
            setDrawPageType(2);
        }
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // The same resumed-only guard as onFlagChanged applies here.
        if (!isResumed()) {
            return;
        }
        // true enters edit mode (2), false returns to normal mode (1).
        if (enabled) {
            setDrawPageType(2);
        } else {
            setDrawPageType(1);
        }
    }

    @Override
    public final void onAction() {
        if (!AppUtils.isNetworkAvailable(fragmentActivity)) {
            Toast.makeText(fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<Integer, Integer> selectedIds = adapter.selectedIds;
        int size = selectedIds.size();
        // Nothing is sent when no item is selected.
        if (size == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins the selected item ids with commas, writing -1 for a null value; the order follows
        // the HashMap's iteration order.
        for (Integer key : selectedIds.keySet()) {
            Integer value = selectedIds.get(key);
            int i_2 = (value != null) ? value : -1;
            sb.append(i_2).append(",");
        }
        String result = sb.toString();
        // Cuts the trailing comma, for example 12,15, becomes 12,15; the size check above ensures
        // at least one id was written.
        String ids_2 = result.substring(0, result.length() - 1);
        showLoading();
        ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) getPresenter();
        AppInitializer.getCurrentActivity();
        String params = AttributionHelper.getEncryptedParams();
        // Sends the delete request; its result is handled by the delete callback with the
        // presenter's view.
        presenter.subscribeObservable(DataService.getInstance().deleteImgVideoHistory("deepai", ids_2, params),
                new ImgVideoHistoryDeleteCallback(presenter, presenter.historyView));
    }
}
