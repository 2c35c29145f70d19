/*
 * Shows the user's music history as a paged RecyclerView list, plays items from it and carries out
 * edit actions such as select, select all, delete and refresh that the host sends in. initData
 * builds the adapter, adds a scroll listener that asks for the next page near the end of the list,
 * and observes a fragment-scoped and an activity-scoped AigcTaskViewModel. initViews loads the
 * first page through the fragment model, so initData has to run before it. Deletes go to the
 * server as one comma-joined id list, while onMusicDataChange keeps one row in step with the local
 * database by removing or refreshing it. Playing rows are reset on pause, on edit and on exit.
 */
package com.privatro.libaimusic.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseBindFragment;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.AigcTaskViewModel;
import app.aigc.ContentCallback;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import androidx.activity.result.contract.ActivityResultContracts;
import app.databinding.SimpleRowBinding;
import app.beltara.history.MusicHistoryAdapter;
import logging.Logger2;
import app.aitool.model.EditAction;
import app.core.StringUtils;
import views.ViewFinder;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopAudioBornRemind;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import java.util.Iterator;
import java.util.List;

public class BeltaRaHistoryFragment extends BaseBindFragment<BasePresenter> implements MusicHistoryAdapter.SelectionListener,
      MusicHistoryAdapter.PlayStateListener, AudioRecordUtils.PlaybackListener,
      Contact.MusicDataChangeCallBack {
   public static final int START_PAGE = 0;
   public MusicHistoryAdapter historyAdapter;
   public AigcTaskViewModel musicHistoryViewModel;
   public AigcTaskViewModel activityMusicViewModel;
   /**
    * When true, scrolling no longer triggers fetchNextPageData.
    */
   public boolean isLastPage;
   /**
    * Stops fetchNextPageData from sending a second page request while one is outstanding. This
    * class only sets it to true, so the code that handles the page result has to clear it, or no
    * later page is ever requested.
    */
   public boolean isRequestingNextPage = false;
   public PopAudioBornRemind bornRemindPopup;
   public androidx.activity.result.ActivityResultLauncher audioPermissionLauncher;
   public SimpleRowBinding binding;

   @Override
   public final void onPrepared(int musicId) {
      musicHistoryViewModel.postLoading(false);
      historyAdapter.startPlay(musicId);
   }

   @Override
   public final BasePresenter createPresenter() {
      return new BasePresenter(this);
   }

   /**
    * Inflates the history layout and binds its two required children. If the empty-hint view or
    * the RecyclerView is missing, viewId still holds the ID that failed, so the exception names
    * the missing view.
    */
   @Override
   public final View createView(LayoutInflater inflater, ViewGroup group) {
      View view = inflater.inflate(R.layout.fragment_history, group, false);
      int viewId = R.id.empty_data_hint_view;
      LinearLayout emptyDataHintView = (LinearLayout) ViewFinder.findChildView(viewId, view);
      if (emptyDataHintView != null) {
         viewId = R.id.music_list_rv;
         RecyclerView musicListView = (RecyclerView) ViewFinder.findChildView(viewId, view);
         if (musicListView != null) {
            ConstraintLayout rootLayout;
            binding = new SimpleRowBinding(rootLayout = (ConstraintLayout) view, emptyDataHintView, musicListView, 1);
            // The switch has only a default branch, so rootLayout is always returned here.
            switch (1) {
               default:
                  return rootLayout;
            }
         }
      }
      String resourceName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void initViews() {
      musicHistoryViewModel.loadMusicList(1, "");
   }

   @Override
   public final void initData() {
      historyAdapter = new MusicHistoryAdapter(fragmentActivity, this);
      historyAdapter.playListener = this;
      LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
      ((RecyclerView) binding.main).setLayoutManager(layoutManager);
      ((RecyclerView) binding.main).setAdapter(historyAdapter);
      ((RecyclerView) binding.main).addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public final void onScrolled(RecyclerView view, int dx, int dy) {
            // Example: with 40 items and item 35 the last visible one, 40 - 35 = 5, so the next
            // page is requested. onScrolled fires on every scroll step, and only
            // isRequestingNextPage keeps this from sending duplicate requests.
            if (!isLastPage && layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() <= 5) {
               Logger2.debug("dev 开始请求下一页");
               fetchNextPageData();
            }
         }
      });
      // Models from the activity provider are shared with the host activity and anything else
      // using it. The fragment provider gives this list its own data and loading flag.
      ViewModelProvider activityProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
      ViewModelProvider fragmentProvider = new ViewModelProvider(this, new ViewModelFactory());
      activityMusicViewModel = activityProvider.get(AigcTaskViewModel.class);
      musicHistoryViewModel = fragmentProvider.get(AigcTaskViewModel.class);
      musicHistoryViewModel.musicDetailJson.observe(this, new MusicListDataObserver(this));
      musicHistoryViewModel.loading.observe(this, new LoadingObserver(this));
      // These observers use the activity as lifecycle owner, so they stay active as long as the
      // activity rather than this fragment.
      activityMusicViewModel.humanTaskResult.observe(fragmentActivity, new StatusObserver(this));
      musicHistoryViewModel.danceHistoryJson.observe(this, new MusicDelDataObserver(this));
      musicHistoryViewModel.humanTaskJson.observe(this, new RetryTaskObserver(this));
      activityProvider.get(MelteFenWorksSelectViewModel.class).bottomReachedEvent.observe(fragmentActivity, new BottomReachedObserver(this));
      // Registered only once. registerForActivityResult has to be called before the fragment is
      // started, which is why it happens during setup.
      if (audioPermissionLauncher == null) {
         ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
         audioPermissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(contract, new ActivityResultHandler(this));
      }
   }

   /**
    * Each if is tested in turn, so an action runs every branch that matches it. While the fragment
    * is hidden, all actions are ignored.
    */
   public final void handleEditAction(EditAction action) {
      Logger2.info(getClass().getSimpleName() + " - 是否隐藏不执行对编辑按钮的操作 = " + !isVisible());
      if (!isVisible()) {
         return;
      }
      // onKeyDown is handled by running CancelEdit recursively, which leaves selection mode.
      if (action == EditAction.onKeyDown) {
         handleEditAction(EditAction.CancelEdit);
      }
      // Entering edit mode stops playback and clears every check mark first. The list is only
      // redrawn when selection mode actually changes.
      if (action == EditAction.Eidt) {
         stopPlayback();
         historyAdapter.allSelected = false;
         for (MusicHistoryEntity.ResultBean.MusicListBean bean : (List<MusicHistoryEntity.ResultBean.MusicListBean>) historyAdapter.data) {
            bean.setChecked(false);
         }
         if (!historyAdapter.selectionMode) {
            historyAdapter.selectionMode = true;
            historyAdapter.notifyDataSetChangedOnMain();
         }
      }
      if (action == EditAction.CancelEdit) {
         historyAdapter.allSelected = false;
         for (MusicHistoryEntity.ResultBean.MusicListBean bean : (List<MusicHistoryEntity.ResultBean.MusicListBean>) historyAdapter.data) {
            bean.setChecked(false);
         }
         if (historyAdapter.selectionMode) {
            historyAdapter.selectionMode = false;
            historyAdapter.notifyDataSetChangedOnMain();
         }
      }
      // Only ChooseAll refreshes the delete-button state here. CancelChooseAll does not.
      if (action == EditAction.ChooseAll) {
         historyAdapter.setAllSelected(true);
         updateDeleteButtonState();
      }
      if (action == EditAction.CancelChooseAll) {
         historyAdapter.setAllSelected(false);
      }
      if (action == EditAction.Exit) {
         stopPlayback();
      }
      // Clears the list and reloads the first page, also when 我的 shows this page again.
      if (action == EditAction.Refresh || action == EditAction.onResume) {
         historyAdapter.data.clear();
         historyAdapter.notifyDataSetChanged();
         musicHistoryViewModel.loadMusicList(1, "");
      }
      // Only checked rows whose task has succeeded or failed are sent. Checked rows in any other
      // state are left out.
      if (action == EditAction.ClickDelBtn) {
         BaseAdapter historyAdapter = this.historyAdapter;
         if (historyAdapter != null) {
            List beans = historyAdapter.data;
            StringBuilder builder = new StringBuilder();
            for (MusicHistoryEntity.ResultBean.MusicListBean bean : (List<MusicHistoryEntity.ResultBean.MusicListBean>) beans) {
               // && binds tighter than ||, so a row is skipped when it is neither success nor
               // fail, or when it is unchecked.
               if (!bean.isSuccess() && !bean.isFail() || !bean.isChecked()) {
                  continue;
               }
               builder.append(bean.getId());
               builder.append(",");
            }
            Logger2.debug("dev del_ids=" + builder);
            // Example: ids 12 and 15 build "12,15," and the trailing comma is cut to give "12,15".
            // When no row qualifies, the builder stays empty and no request is sent.
            if (!TextUtils.isEmpty(builder)) {
               String delIds = builder.substring(0, builder.length() - 1);
               MiscUtils.logConcat("dev del_ids=", delIds);
               AigcTaskViewModel musicHistoryViewModel = this.musicHistoryViewModel;
               // setValue updates LiveData synchronously and is only allowed on the main thread.
               // ContentCallback gets the same view model to report the response.
               musicHistoryViewModel.loading.setValue(Boolean.TRUE);
               Logger2.debug("dev musicDel_ids=" + delIds);
               // The form carries the encrypted common parameters, the app code and the ids to
               // delete.
               DataService.postEnqueue("https://app.example/papp/ai_audio/del",
                     com.privatro.baselib.net.FormBodies.builder("acsparam",
                     com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai").add("ids", "" + delIds).build(),
                     new ContentCallback(musicHistoryViewModel));
            }
         }
      }
      // The remaining actions are only forwarded to the activity-scoped model for the host to
      // handle.
      EditAction delItemsBackAction = EditAction.DelItemsBack;
      if (action == delItemsBackAction) {
         activityMusicViewModel.postMusicNext(delItemsBackAction);
      }
      EditAction delAllBackAction = EditAction.DelAllBack;
      if (action == delAllBackAction) {
         activityMusicViewModel.postMusicNext(delAllBackAction);
      }
      EditAction showEditBtnAction = EditAction.ShowEditBtn;
      if (action == showEditBtnAction) {
         activityMusicViewModel.postMusicNext(showEditBtnAction);
      }
   }

   public final void fetchNextPageData() {
      Logger2.debug("dev fetchNextPageData");
      MusicHistoryAdapter historyAdapter = this.historyAdapter;
      // No paging in selection mode, so the list does not grow while rows are being checked.
      if (historyAdapter.selectionMode) {
         return;
      }
      if (isRequestingNextPage) {
         Logger2.debug("dev 正在请求下一页");
         return;
      }
      isRequestingNextPage = true;
      List<MusicHistoryEntity.ResultBean.MusicListBean> beans = historyAdapter.data;
      // The cursor comes from TextUtils2.getFromEnd(beans, 1). An empty list gives an empty
      // cursor.
      String lastTime = beans.size() > 0
            ? ((MusicHistoryEntity.ResultBean.MusicListBean) TextUtils2.getFromEnd(beans, 1)).getLastTime() : "";
      musicHistoryViewModel.loadMusicList(0, lastTime);
   }

   /**
    * Posts DelBtnEnable as soon as one checked row is found and stops scanning. With no checked
    * row, or an empty list, it posts DelBtnNotEnable. A null adapter posts nothing.
    */
   public final void updateDeleteButtonState() {
      BaseAdapter historyAdapter = this.historyAdapter;
      if (historyAdapter == null) {
         return;
      }
      Iterator iterator = historyAdapter.data.iterator();
      while (iterator.hasNext()) {
         MusicHistoryEntity.ResultBean.MusicListBean bean = (MusicHistoryEntity.ResultBean.MusicListBean) iterator.next();
         if (bean.isChecked()) {
            Logger2.debug(StringUtils.newBuilder("dev checkid=").append(bean.getId()).toString());
            activityMusicViewModel.postMusicNext(EditAction.DelBtnEnable);
            return;
         }
      }
      activityMusicViewModel.postMusicNext(EditAction.DelBtnNotEnable);
   }

   /**
    * Stops the shared player, then clears the playing state of each row marked as playing. Unlike
    * onPause, this does not check the adapter for null.
    */
   public final void stopPlayback() {
      AudioRecordUtils.getInstance(fragmentActivity).stopAudioPlay();
      for (MusicHistoryEntity.ResultBean.MusicListBean bean : (List<MusicHistoryEntity.ResultBean.MusicListBean>) historyAdapter.data) {
         if (bean.isPlay()) {
            historyAdapter.stopPlay(bean.getId());
         }
      }
   }

   @Override
   public final void onCompletion2(int musicId) {
      historyAdapter.stopPlay(musicId);
   }

   @Override
   public final void onClick(View view) {
   }

   @Override
   public final void releaseResources() {
   }

   /**
    * If the database no longer has a row for the id, the item is removed from the list. Otherwise
    * the list row is refreshed from the database entity.
    */
   @Override
   public final void onMusicDataChange(int musicId) {
      Logger2.debug("dev onMusicDataChange_music_id=" + musicId);
      if (MusicProgressManage.queryDbByMusicId(musicId) == null) {
         Logger2.debug("dev onMusicDataChange_删除");
         MusicHistoryAdapter historyAdapter = this.historyAdapter;
         Iterator<MusicHistoryEntity.ResultBean.MusicListBean> itr = historyAdapter.data.iterator();
         MusicHistoryEntity.ResultBean.MusicListBean bean;
         // Finds the first row with the id. bean ends as null when the rows run out first.
         do {
            if (!itr.hasNext()) {
               bean = null;
               break;
            }
            bean = itr.next();
         } while (bean.getId() != musicId);
         if (bean != null) {
            List<MusicHistoryEntity.ResultBean.MusicListBean> beans = historyAdapter.data;
            // The position is taken before removal so that notifyItemRemoved targets the right
            // index.
            int indexOf = beans.indexOf(bean);
            if (indexOf >= 0) {
               beans.remove(bean);
               historyAdapter.notifyItemRemoved(indexOf);
               return;
            }
         }
      } else {
         Logger2.debug("dev onMusicDataChange_更新");
         BaseAdapter historyAdapter = this.historyAdapter;
         historyAdapter.getClass();
         Logger2.debug("dev 刷新adapter结果_refreshItemData_id=" + musicId);
         List beans = historyAdapter.data;
         // Copies status, task state, failure and retry info, URLs, title and tags into the first
         // matching row, then redraws only that index.
         for (int index = 0; index < beans.size(); index++) {
            MusicHistoryEntity.ResultBean.MusicListBean bean = (MusicHistoryEntity.ResultBean.MusicListBean) beans.get(index);
            if (bean.getId() == musicId) {
               BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
               bean.setStatus(entity.status);
               bean.taskStatus = entity.taskStatus;
               bean.failReason = entity.failReason;
               bean.canRetry = entity.canRetry;
               bean.setAudioUrl(entity.audioUrl);
               bean.setCoverUrl(entity.coverUrl);
               bean.setTitle(entity.musicName);
               bean.setTags(entity.musicDesc);
               historyAdapter.notifyItemChangedOnMain(index);
               break;
            }
         }
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      AudioRecordUtils.getInstance(fragmentActivity).pauseAudioPlay();
      BaseAdapter historyAdapter = this.historyAdapter;
      if (historyAdapter != null) {
         for (Iterator iterator = historyAdapter.data.iterator(); iterator.hasNext();) {
            MusicHistoryEntity.ResultBean.MusicListBean bean = (MusicHistoryEntity.ResultBean.MusicListBean) iterator.next();
            if (bean.isPlay()) {
               this.historyAdapter.stopPlay(bean.getId());
            }
         }
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (historyAdapter != null) {
         if (!isVisible()) {
            return;
         }
         if (historyAdapter.getItemCount() > 0) {
            activityMusicViewModel.postMusicNext(EditAction.ShowEditBtn);
         } else {
            activityMusicViewModel.postMusicNext(EditAction.DelAllBack);
         }
         List<MusicHistoryEntity.ResultBean.MusicListBean> beans = historyAdapter.data;
         String taskId = "";
         for (MusicHistoryEntity.ResultBean.MusicListBean bean : beans) {
            if (bean.isMaking()) {
               taskId = bean.getTaskId();
               break;
            }
         }
         // Only the first in-progress row's task id is used.
         if (!TextUtils.isEmpty(taskId)) {
            if (UserManage.isAiVideoRefreshDue(MusicProgressManage.lastQueryTime)) {
               Logger2.debug("dev 超过30秒没有刷新");
               MusicProgressManage.queryProgress(taskId);
            } else {
               Logger2.debug("dev 未超出指定时间");
            }
         } else {
            Logger2.debug("dev 无生成中的任务");
         }
      }
   }
}
