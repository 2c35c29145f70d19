/*
 * Runs the app's main screen: a bottom tab bar swaps chat, explore and personal-history fragments
 * in one container, and a locked left drawer lists past chat sessions grouped by date. initViews
 * creates the handler, tab listener, back handling, local-database upkeep and view models, while
 * initData counts launches, starts presenter requests and reports days since first launch;
 * initData's VIP branch posts to the handler that only initViews assigns. currentPosition is
 * written by the tab listener and read again by switchToTab from initViews, onRestoreInstanceState
 * and onNewIntent. pendingBundle is built in onNewIntent and handed to the history page by
 * switchToTab.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.j_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.privatro.baselib.db.DaoSessions;

import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import backpress.ExitHintTask;
import app.adapter.BaseBindFragment;
import app.adapter.IgnoreResultObserver;
import base.SignObserver;
import callback.MainCallback;
import app.download.PlaybackCallback;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import app.util.ActivityContextHelper;
import databinding.ActivityMainBinding;
import explore.ShowLoadingTask;
import json.JsonParams;
import logging.LogHelper;
import app.camera2.MessageRunnable;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ChatCommand;
import app.aitool.model.EditAction;
import app.aitool.model.EnterSource;
import app.net.http.HttpClient;
import app.pay.PayManager;
import startup.InitTask;
import views.ViewFinder;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatHistoryPageParam;
import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.baselib.entities.ChatSessionTimeListEntity;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopChatSessionListTool;
import com.privatro.baselib.pop.PopHistoryOnContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopServiceUpdate;
import com.privatro.baselib.presenters.MainPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ChatFilterCallback;
import com.privatro.baselib.utils.CommentTask;
import com.privatro.baselib.utils.EmptyRequestCallback;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.EventUtils.FunnelEventRef;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.CommonUtils;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.SessionGroupAdapter;
import com.privatro.metasearchaichat.adapters.SessionListAdapter;
import com.privatro.metasearchaichat.manage.DispatchRunnable;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.manage.StoryboardTaskManage;
import com.privatro.metasearchaichat.pop.PopChooseAiChatTab;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatManageFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.viewmodel.BundleViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.FormBody;

import org.greenrobot.greendao.AbstractDao;

/**
 * Acts as the view for MainPresenter's user-info callback, as the session list listener, and as
 * the listener for the chat-category popup, which calls back onTabSelected(ChatCommand).
 */
public class MainActivity extends BaseBindActivity implements Contact.UserInfoDataView, MainCallback, SessionListAdapter.SessionListener, PopChooseAiChatTab.TabSelectListener {
    
    /**
     * Assigned in createContentView; every other method reaches its views through this binding.
     */
    public ActivityMainBinding binding;
    
    /**
     * Main-looper handler, null until initViews runs; initData, switchToTab and onActivityResult
     * post delayed tasks to it.
     */
    public Handler handler;

    /**
     * Assigned in initViews; loadSessionList synchronizes on this same object, so the startup read
     * and later list reloads never run their queries at the same time.
     */
    public ChatRecordDao chatRecordDao; // 数据库

    /**
     * Static, so it outlives this instance. When the user is neither VIP nor has points, it picks
     * the pay page's entry source and direct-pay mode, and when true it blocks the review prompt
     * after the pay result.
     */
    public static boolean isGuideEnter; // 是否引导页跳转过来
    /**
     * True only when the fetched user info has subOnOff equal to 1; onUserInfoResult uses it to
     * gate one funnel step.
     */
    public boolean isSubscribed;

    /**
     * Its data list is replaced wholesale on each loadSessionList call.
     */
    public SessionGroupAdapter chatSessionAdapter;
    /**
     * Read only for a picked image while the drawer is open, after a null check.
     */
    public PopChatSessionListTool sessionListPop;

    /**
     * The view models below are obtained in initViews and are null before that, which is why
     * dispatchTouchEvent checks chatInputViewModel for null.
     */
    public ChatHistoryViewModel homeViewModel;
    public ChatStateViewModel chatInputViewModel;
    public BundleViewModel personalViewModel;
    public MelteFenWorksSelectViewModel sessionViewModel;
    public AigcTaskViewModel historyPagerViewModel;

    /**
     * Snapshot taken by switchToTab for the MINE tab. Nothing here clears it, so after one
     * redirect every later MINE switch passes the same bundle; it is null until onNewIntent sets
     * it.
     */
    public Bundle pendingBundle;
    /**
     * Intent extras that default to 0: pageTo 1 with a positive pageTabTo opens the history tab,
     * and pageTo 2 selects the chat tab.
     */
    public int pageTo;
    public int pageTabTo;

    /**
     * Index into AiMainPageTabLayout.tabList, not a tab id; switchToTab maps it to the id.
     */
    public int currentPosition;
    /**
     * While true, the back key ends chat editing instead of counting toward exit.
     */
    public boolean isEditingChat;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; a second press within
     * 2000 ms of it finishes the activity.
     */
    public long lastBackPressTime;
    public AiMainPageTabLayout tabLayout;

    /**
     * The FunnelReporter singleton, used for all funnel step reports.
     */
    public FunnelReporter featureManager;

    /**
     * Inflates the view binding and returns its root as the activity content.
     */
    @Override
    public final View createContentView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * getPresenter is cast to MainPresenter across this class, which holds because this is the
     * presenter created.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Startup data work: bumps the launch counter, fires presenter requests, may schedule the
     * review prompt, and sends a retention report once the install is at least a day old.
     */
    @Override
    public final void initData() {
        MarketCommentManager.getInstance();
        // 请求次数 调起好评弹窗
        UserManage.getUserBean().appEnterCount++;
        UserManage.saveUserBean();
        // Arms the one-shot review prompt in onActivityResult, which clears this flag when it
        // posts the prompt.
        UserManage.flagDisabled = true;
        ((MainPresenter) getPresenter()).fetchIncantation("19,2,34,41,42,43,46,48,49,57,58,68,131,153,170",null);
        ((MainPresenter) getPresenter()).fetchUserInfo(this);
        ((MainPresenter) getPresenter()).fetchAppInfo();

        // VIP users get the review task 300 ms after startup.
        if(UserManage.isVip()){
            MarketCommentManager manager = MarketCommentManager.getInstance();
            handler.postDelayed(new CommentTask(manager, 1), 300L);
        }
        
        // Until is_report_app is true, InitTask runs on a fresh cached thread pool and reports
        // back through the presenter's handler.
        boolean isConfigSave = SpConfig.getPrefs().getBoolean("is_report_app", false);
        if (!isConfigSave) {
            Handler presenterHandler = ((MainPresenter) getPresenter()).handler;
            Executors.newCachedThreadPool().execute(new InitTask(1, this, presenterHandler));
        }
        MainPresenter mainPresenter = (MainPresenter) getPresenter();
        BasePresenter.reportActiveUser(this, true);
        // 请求归因链接
        String registerDate = SpConfig.getPrefs().getString("REGISTERDAYTIME", "");
        SimpleDateFormat dateFormatTest = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(registerDate)) {
            String randomTime = dateFormatTest.format(new Date());
            SpConfig.getPrefs().edit().putString("REGISTERDAYTIME", randomTime).commit();
        }
        int registerDay;
        try {

            // Formatting today and parsing it back gives local midnight, so both values are
            // whole-day boundaries.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String systemTime = dateFormat.format(new Date());
            
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(dayFormat.parse(systemTime));
            long currentDayTime = currentCalendar.getTimeInMillis();

            currentCalendar.setTime(dayFormat.parse(registerDate));
            long registerDayTime = currentCalendar.getTimeInMillis();

            // Example: midnights three days apart differ by 259,200,000 ms, and dividing by
            // 86,400,000 gives 3.
            String days = String.valueOf((currentDayTime - registerDayTime) / 86400000L); //  1 * 24 * 60 * 60 * 1000
            registerDay = Integer.parseInt(days);
        } catch (ParseException e) {
            e.printStackTrace();
            registerDay = 0;
        }

        // Only from the day after first launch onward; the call happens on every such initData,
        // and any exception is logged and ignored.
        if (registerDay > 0) {
            try {
                HttpClient.post("https://callback.example/tracking/remain",
                        "param=" + AttributionHelper.aesEncrypt(AttributionHelper.buildRegisterParams(this).toString())
                        + "&appCode=deepai", new EmptyRequestCallback());
            } catch (Exception e) {
                Log.d("trace", "initConfigUrl=注册失败");
            }
        }

        // The image asset is copied into the app's files directory only when it is not already
        // there, so later launches reuse the copy.
        String base64Str = FileUtils.getAiboxFilesDir(this, "ai_koubo_pic") + File.separator + "effict_happynewyear.png";
        if (!new File(base64Str).exists()) {
            copyAssetFileToLocal("effict_happynewyear.png", base64Str);
        }
    }

    /**
     * Copies an asset byte for byte into the target path with a 1 KB buffer; try-with-resources
     * closes both streams, and an IOException is only printed, which can leave a partial file.
     */
    private void copyAssetFileToLocal(String assetFileName, String targetFilePath) {
        File targetFile = new File(targetFilePath);
        try (InputStream is = getAssets().open(assetFileName);
             FileOutputStream fos = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        targetFile.getAbsolutePath();
    }



    /**
     * Drops the static MarketCommentManager instance when the activity releases its resources.
     */
    @Override
    public final void releaseResources() {
        MarketCommentManager.getInstance();
        MarketCommentManager.instance = null;
    }

    /**
     * Builds the screen and runs local upkeep: funnels, tab and back handling, a one-time upload
     * of old chats, resuming unfinished storyboard and music tasks, view models and their
     * observers, and repair of stale video records.
     */
    @Override
    public final void initViews() {
        // Created first because the tab listener and switchToTab, triggered further down, post to
        // it.
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter reporter = FunnelReporter.getInstance();
        featureManager = reporter;
        // 初始化各漏斗事件
        ArrayList<FunnelEventRef> eventList = new ArrayList<>();
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1804, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1805, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1807, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1809, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1811, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1813, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1815, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1817, 0));
        eventList.add(new FunnelEventRef(FunnelReporter.funnelId1819, 0));
        FunnelReporter.reportFunnelEvent(reporter.collectUnreportedEventIds(eventList));
        tabLayout = binding.mainTabLayout;
        // Both views route to onClick.
        binding.titleView.setOnClickListener(this);
        binding.newChatLayout.setOnClickListener(this);

        // 清空联网搜索选项
        UserManage.getUserBean().deepOnlineSearch = false;
        UserManage.saveUserBean();
        UserManage.getUserBean().douBaoOnlineSearch = false;
        UserManage.saveUserBean();
        UserManage.getUserBean().aliOnlineSearch = false;
        UserManage.saveUserBean();

        // These config requests are fired without waiting; their callbacks handle the results.
        DataService.getEnqueue("https://app.example" + "/papp/word_to_fun/list", new CommonUtils());
        DataService.getEnqueue("https://app.example" + "/papp/ai_box/chat_filter_words", new ChatFilterCallback());
        FormBody body = new FormBody.Builder().add("appCode", "deepai").build();
        DataService.postEnqueue("https://app.example" + "/papp/chat_auto_network_words", body, new j_2());

        // Locked closed, so swiping does not open the session drawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止侧滑
        binding.drawerLayout.addDrawerListener(new MainDrawerListener(this));// 设置滑动监听

        // On selection the listener styles the tab, records its index in currentPosition, and
        // switches the fragment through switchToTab.
        AiMainPageTabLayout.TabStyler tabStyler = new AiMainPageTabLayout.TabStyler(this){
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                applyTabStyle(tab, true);
                currentPosition = tab.getPosition();
                Log.d("trace", new StringBuilder("onTabSelected_currentPosition=").append(currentPosition).toString());
                switchToTab(currentPosition);
            }
        };

        // 根据归因类型决定默认选中的标签
        AiMainPageTabLayout layout = tabLayout;
        int attributionAdType = UserManage.getUserBean().attributionAdType;
        boolean attributionActive = UserManage.isAttributedUser();
        int defaultPosition = 3;
        if (attributionAdType == 2 && attributionActive) {
            defaultPosition = 2;
        } else if (attributionAdType == 3 && attributionActive) {
            defaultPosition = 1;
        } else if (attributionAdType == 0 || attributionAdType == 1) {
            defaultPosition = 0;
        }
        layout.tabLayout.addOnTabSelectedListener(tabStyler);
        // Position 0 calls the listener directly instead of selectTab, so styling and switchToTab
        // run even when that tab is already the selected one.
        if (defaultPosition == 0) {
            tabStyler.onTabSelected(layout.tabLayout.getTabAt(0));
        } else {
            TabLayout tabs = layout.tabLayout;
            tabs.selectTab(tabs.getTabAt(defaultPosition), true);
        }

        // 返回键处理
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Log.d("devlog", "devlog_handleOnBackPressed");
                historyPagerViewModel.postMusicNext(EditAction.onKeyDown);
                // In edit mode the registered edit listener, if any, is finished and the delete
                // button hidden; the exit timer is left untouched.
                if(isEditingChat){
                    PlaybackCallback listener = FragmentCallbackManager.getInstance().editStateListener;
                    if(listener != null){
                        listener.onFinished();
                    }
                    tabLayout.hideDeleteButton();
                }else{
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackPressTime > 2000L) { // 2秒内再次点击有效
                        lastBackPressTime = currentTime;
                        runOnUiThread(new ExitHintTask(MainActivity.this, 9));
                    } else {
                        // 第二次点击，退出应用
                        finish();
                    }
                }
            }
        });

        // 历史会话
        SQLiteDatabase db = DatabaseManager.getInstance((MainActivity) new WeakReference<>(this).get()).safeGetDatabase();
        ChatRecordDao recordDao = new ChatRecordDao(db);
        chatRecordDao = recordDao;
        ArrayList<ChatDialogueEntity> dblist;
        // Same lock that loadSessionList takes on the DAO.
        synchronized (recordDao) {
            dblist = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Groups records by chatid, keeps each chat's smallest id, and orders chats by
                // that id, highest first; the full record for each id is then fetched one by one.
                cursor = db.rawQuery("select chatid, min(id) as id from aichatrecord group by chatid order by id DESC ",
                        null);
                Cursor recordCursor = null;
                while (cursor.moveToNext()) {
                    recordCursor = recordDao.db.rawQuery("select * from aichatrecord where id=?",
                            new String[]{cursor.getString(cursor.getColumnIndex("id"))});
                    while (recordCursor.moveToNext()) {
                        dblist.add(new ChatDialogueEntity(recordCursor.getInt(recordCursor.getColumnIndex("id")),
                                recordCursor.getInt(recordCursor.getColumnIndex("chatcategory")),
                                recordCursor.getLong(recordCursor.getColumnIndex("chatid")),
                                recordCursor.getString(recordCursor.getColumnIndex("chattag")),
                                recordCursor.getString(recordCursor.getColumnIndex("chatscenekey")),
                                recordCursor.getString(recordCursor.getColumnIndex("chaticon")),
                                recordCursor.getString(recordCursor.getColumnIndex("prekey")),
                                recordCursor.getString(recordCursor.getColumnIndex("question")),
                                recordCursor.getString(recordCursor.getColumnIndex("answer")),
                                recordCursor.getLong(recordCursor.getColumnIndex("timestamp")),
                                recordCursor.getString(recordCursor.getColumnIndex("contextId")),
                                recordCursor.getInt(recordCursor.getColumnIndex("isThink")),
                                recordCursor.getInt(recordCursor.getColumnIndex("reportId"))));
                    }
                    recordCursor.close();
                }
                // Each per-row cursor is closed once its rows are read.
                if (recordCursor != null) {
                    recordCursor.close();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Old chats are uploaded only once: UPDATE_OLD_CHAT_MESSAGE becomes true in both branches,
        // even when there was nothing to send.
        if (dblist.size() != 0 && !SpConfig.getPrefs().getBoolean("UPDATE_OLD_CHAT_MESSAGE", false)){
            for (int i=0;i<dblist.size();i++){
                // Each record becomes two JSON strings, the question with role user and the answer
                // with role system. Example: a chat of 2 records yields 4 strings.
                ArrayList<ChatDialogueEntity> chatMessageArrayList = chatRecordDao.queryByChatId(dblist.get(i).getChatId());
                List<String> messageList = new ArrayList<>();
                for (int j=0;j<chatMessageArrayList.size();j++) {
                    JsonParams questionJson = new JsonParams();
                    questionJson.put("role", "user");
                    // The empty-string prefix turns a null question or answer into the text "null"
                    // rather than failing.
                    questionJson.put("content", "" + chatMessageArrayList.get(j).getQuestion());
                    JsonParams answerJson = new JsonParams();
                    answerJson.put("role", "system");
                    answerJson.put("content", "" + chatMessageArrayList.get(j).getAnswer());
                    messageList.add(questionJson.toString());
                    messageList.add(answerJson.toString());
                }
                // 上报旧的会话记录
                BasePresenter reportPresenter = (MainPresenter) presenter;
                String chatId = "" + dblist.get(i).getChatId();
                String chatScenekey = dblist.get(i).getChatScenekey();
                // List.toString joins the JSON strings inside brackets with ", ", and the result
                // is URL-encoded before sending.
                String tempContext = AppUtils.urlEncode(messageList.toString());
                String token = AttributionHelper.getToken();
                Observable observable = DataService.Companion.getInstance()
                        .reportOldChatMessageList(token, "deepai", chatId, chatScenekey, tempContext);
                // Each request is subscribed through the presenter.
                reportPresenter.subscribeObservable(observable, new IgnoreResultObserver(this));
            }
            // The flag is set once the requests are submitted, not when they succeed.
            SpConfig.getPrefs().edit().putBoolean("UPDATE_OLD_CHAT_MESSAGE",true).commit();
        }else {
            SpConfig.getPrefs().edit().putBoolean("UPDATE_OLD_CHAT_MESSAGE",true).commit();
        }
        binding.sessionRecycler.setLayoutManager(new LinearLayoutManager(this));
        chatSessionAdapter = new SessionGroupAdapter(this,this);
        binding.sessionRecycler.setAdapter(chatSessionAdapter);

        // 存在未完成的分镜图片时继续查询
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(ActivityContextHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        // Only the first valid storyboard task is checked: the loop breaks after it whether or not
        // it had unfinished pictures.
        for (StoryboardModifyTaskEntity entity : DbMigrationHelper.daoSession.storyboardModifyTaskDao.loadAll()) {
            if (entity.isValid) {
                boolean hasUnfinished = false;
                for (StoryboardPictureEntity picture : StoryboardTaskManage.getPictureList(entity.taskId)) {
                    // A picture with status 1 counts as unfinished and restarts progress polling
                    // for that task.
                    if (picture.status == 1) {
                        hasUnfinished = true;
                        break;
                    }
                }
                if (hasUnfinished) {
                    LogHelper.debug("trace 存在没有完成的图片，开始检索");
                    StoryboardTaskManage.queryProgress(entity.taskId, null);
                }
                break;
            }
        }
        UserBean userBean = UserManage.getUserBean();
        // A non-empty music task id resumes progress tracking for that task.
        if (!TextUtils.isEmpty(userBean.making_music_taskId)) {
            MusicProgressManage.resumeProgress(userBean.making_music_taskId);
        }

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory());
        sessionViewModel = viewModelProvider.get(MelteFenWorksSelectViewModel.class);
        historyPagerViewModel = viewModelProvider.get(AigcTaskViewModel.class);
        chatInputViewModel = viewModelProvider.get(ChatStateViewModel.class);
        personalViewModel = viewModelProvider.get(BundleViewModel.class);

        // Edit-mode and delete-allowed changes from sessionViewModel drive observers bound to this
        // activity.
        sessionViewModel.editModeLiveData.observe(this, new MainPageEditModeObserver(this));
        sessionViewModel.deleteAllowLiveData.observe(this, new MainDeleteAllowObserver( this));

        tabLayout.setHistoryPagerViewModel(historyPagerViewModel);
        homeViewModel = viewModelProvider.get(ChatHistoryViewModel.class);
        // Session page commands and history results arrive through these two observers.
        homeViewModel.pageParam.observe(this, new ChatHistoryCommandObserver(this));
        homeViewModel.historyResult.observe(this, new MainTabSelectObserver( this));

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(ActivityContextHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        // Repairs tasks that have a videoID and a videoUrl but no local videoPath.
        AbstractDao taskDao = DbMigrationHelper.daoSession.taskDao;
        for (TaskEntity entity : (List<TaskEntity>) taskDao.loadAll()) {
            // 修复 本地数据库和实际资源不符的问题
            if(entity.videoID > 0L && entity.videoUrl != null && entity.videoPath == null){
                // videoID is reset either way. If the first video with the matching taskId has a
                // large enough file, its path is adopted and status set to 2; the task is saved in
                // both cases.
                entity.videoID = 0L;
                String taskID = entity.taskID;
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessions.open(ActivityContextHelper.openDatabase(DbManager.getInstance().openHelper));
                }
                VideoListEntity localVideo = null;
                for (VideoListEntity video : DbMigrationHelper.daoSession.videoListDao.loadAll()) {
                    if (!video.taskId.equals(taskID)) {
                        continue;
                    }
                    if (FileUtils.fileExists(video.inVideoPath)
                            && FileUtils.getFileLength(video.inVideoPath) >= UserManage.videoMinSize) {
                        LogHelper.debug("trace isLoadVideo_本地文件已经不存在了");
                        localVideo = video;
                    }
                    // Only the first video with a matching taskId is looked at. It is used only if
                    // its file exists and is at least UserManage.videoMinSize.
                    break;
                }
                if(localVideo != null){
                    entity.videoPath = localVideo.inVideoPath;
                    entity.status = 2;
                }
                taskDao.update(entity);
            }
        }
        
        // After setup the page for the currently selected tab position is requested again.
        switchToTab(currentPosition);
    }

    /**
     * Down and move events are pushed to chatInputViewModel.touchEvent only while the chat
     * assistant is visible with ChatManageFragment as its active child; every event still goes to
     * super so normal dispatch goes on.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        ObserverRegistry.getInstance();
        if (action == MotionEvent.ACTION_DOWN) {
            BaseBindFragment<?> primary = findVisibleFragment();
            if (primary instanceof AiChatAssistantFragment) {
                Fragment child = primary.getActiveChildFragment();
                if (child instanceof ChatManageFragment) {
                    // 确保在特定页面上只分派到对应页面
                    if (chatInputViewModel != null) {
                        // LiveData.setValue notifies active observers before it returns, so they
                        // receive the event while it is still being dispatched.
                        chatInputViewModel.touchEvent.setValue(ev);
                    }
                }
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            BaseBindFragment<?> primary = findVisibleFragment();
            if (primary instanceof AiChatAssistantFragment) {
                Fragment child = primary.getActiveChildFragment();
                if (child instanceof ChatManageFragment) {
                    // 确保在特定页面上只分派到对应页面
                    if (chatInputViewModel != null) {
                        chatInputViewModel.touchEvent.setValue(ev);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onResume() {
        // Each resume sets the transparent status bar, points PayManager at this activity, and
        // reloads the history page if it is added.
        super.onResume();
        Log.d("trace", "main_onResume");
        // 适配沉浸式全面屏导航栏
        StatusBarHelper.setTranslucentStatusBar(this, Color.TRANSPARENT, true);
        PayManager.activity = (MainActivity) new WeakReference<>(this).get();

        String historyTag = ExploreHistoryFragment.class.getName();
        Fragment historyFragment = getSupportFragmentManager().findFragmentByTag(historyTag);
        if (historyFragment instanceof ExploreHistoryFragment && historyFragment.isAdded()) {
            ExploreHistoryFragment historyPage = (ExploreHistoryFragment)historyFragment;

            // Calling onHiddenChanged(false) makes the history page run its shown-again path,
            // which reloads it.
            historyPage.onHiddenChanged(false); // 重新加载页面
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
    /**
     * currentPosition is not read from savedInstanceState; the switch uses whatever the tab
     * listener last stored.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("devlog","执行恢复界面操作");
        switchToTab(currentPosition);
    }

    /**
     * Shows the fragment for a tab index. If the chat assistant is visible, its text selection is
     * cleared and explore and MINE switches are posted 300 ms later, while the chat tab is shown
     * at once. Ids that match none of the three cases do nothing.
     */
    public final void switchToTab(int position) {
        Bundle bundle = pendingBundle;
        // No tab switch happens while the fragment container view is hidden. Both
        // onRestoreInstanceState and the tab listener depend on this guard.
        if (!ViewFinder.isVisibleView(binding.fragmentContainer)) return;

        // The position is an index into tabList, and it is mapped to the tab id that
        // drives the branches below.
        int position2 = ((AiFeatureTab) AiMainPageTabLayout.tabList.get(position)).id;
        int waitMs = 0;
        Fragment fragment = findVisibleFragment();
        if( fragment instanceof AiChatAssistantFragment ){
            boolean visible = fragment.isVisible();
            if( visible ){
                waitMs = 300;
                ((AiChatAssistantFragment)fragment).clearTextSelection();
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Log.i("devlog1","========从其他功能页面跳转至历史记录页面 AiPersonalCenterFragmentV3 bundle = "+bundle+"    "+waitMs);
        if (position2 == AiFeatureTab.AI_CHAT.id) {
            Log.d("trace", "addFragment_AiChatAssistantFragment");
            showFragment(fragmentManager, AiChatAssistantFragment.class, binding.fragmentContainer.getId());
        } else if (position2 == AiFeatureTab.AI_EXPLORE.id) {
            handler.postDelayed(new ShowLoadingTask(5, this, fragmentManager), waitMs);
        } else if(position2 == AiFeatureTab.MINE.id){
            if (waitMs != 0) {
                // Example: moving from a visible chat page to MINE posts DispatchRunnable with the
                // bundle after 300 ms; otherwise the history page is shown at once with the
                // bundle, MessageRunnable is submitted to a fresh cached pool, and the bundle is
                // also published through personalViewModel.
                handler.postDelayed(new DispatchRunnable(this, fragmentManager, bundle, 1), waitMs);
            } else {
                showFragmentWithBundle(fragmentManager, ExploreHistoryFragment.class, binding.fragmentContainer.getId(), bundle);
                Executors.newCachedThreadPool().submit(new MessageRunnable(this, 10));
                personalViewModel.bundleResult.setValue(bundle);
            }

        }
    }
    
    /**
     * Routes a re-delivered launch intent to a tab from its extras; a missing extra reads as 0 and
     * changes nothing.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageTo = intent.getIntExtra("KEY_PAGE_TO", 0);
        pageTabTo = intent.getIntExtra("KEY_PAGE_TO_TAB", 0);
        Log.i("devlog",new StringBuilder("========从其他功能页面跳转至历史记录页面 PageTab = ").append(AiFeatureTab.getNameById(pageTabTo)).toString());
        if(pageTo == 1 && pageTabTo > 0){
            Log.i("devlog","========从其他功能页面跳转至历史记录页面 = ");
            // The target tab id rides in pendingBundle so that the history page, opened by
            // switchToTab, knows which inner tab to show.
            pendingBundle = new Bundle();
            pendingBundle.putInt("KEY_PAGE_TO_TAB",pageTabTo);
            Fragment fragment = findVisibleFragment();
            if( fragment instanceof AiChatAssistantFragment ){
                boolean visible = fragment.isVisible();
                if( visible ){
                    ((AiChatAssistantFragment)fragment).clearTextSelection();
                }
            }else if(fragment instanceof ExploreHistoryFragment){
                // When the history page is already showing, switchToTab is called directly so it
                // receives the new bundle before selectTabById runs.
                switchToTab(currentPosition);
            }
            ((AiMainPageTabLayout)binding.mainTabLayout).selectTabById(AiFeatureTab.MINE.id);
        }
        if(pageTo == 2){
            ((AiMainPageTabLayout)binding.mainTabLayout).selectTabById(AiFeatureTab.AI_CHAT.id);
            // With StateManager's flag set, the chat tab is still selected, but a toast warns that
            // an answer is still being generated.
            if(StateManager.getInstance().flag){
                ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(),"答案生成中，请完成后再切换模型");
            }
        }
        String param = intent.getStringExtra("param");
    }

    /**
     * code 0 is the error path: level 1 shows the service-update popup with errorMsg, and no
     * further step runs. Otherwise it records the subscription, reports funnels for non-VIP users,
     * may open the pay page, and refreshes the chat page's VIP entry.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity userInfo, String errorMsg, int code, int level) {
        Log.d("devlog", "onUserInfoResult 主页面用户信息接口回调 code = " + code);

        if (code == 0) {
            if (level == 1) {
                PopServiceUpdate updateServiceDialog = new PopServiceUpdate(this);
                updateServiceDialog.remindMessage.setText(errorMsg);
                updateServiceDialog.showPopupWindow();
            }
            return;
        }
        // userInfo is dereferenced without a check, so any nonzero code must come with a user info
        // object.
        isSubscribed = userInfo.pUserAiBoxExpVO.subOnOff == 1;
        boolean isVip = UserManage.isVip();
        int userPoints = UserManage.getUserPoints();
        if (!isVip) {
            boolean noRefund = UserManage.getUserBean().refundCount <= 0;
            // Twelve funnels get step 0 for every non-VIP result.
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1804);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1805);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1807);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1809);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1811);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1813);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1815);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1817);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1819);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1822);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1994);
            featureManager.reportFunnelStep(0, FunnelReporter.funnelId1995);
            if (isSubscribed && noRefund) {
                UserBean bean = UserManage.getUserBean();
                ClassNameLogger.appendAndLog(new StringBuilder("trace userBean.attributionWay="), bean.attributionWay);
                int attributionWay = bean.attributionWay;
                // The 1806 step is reported only for a subscribed user with no refunds whose
                // attribution way is not 1, 2 or 4.
                boolean matchedWay = attributionWay == 1 || attributionWay == 2 || attributionWay == 4;
                if(!matchedWay){
                    featureManager.reportFunnelStep(0, FunnelReporter.funnelId1806);
                }
            }
        }
        // VIP users or users with points get no pay page. Example: a non-VIP user with 0 points,
        // not from the guide, opens the pay page with isDirectPay false and the not-first-login
        // entry source, under request code 1000.
        if (isVip || userPoints > 0) {
            
        } else if (isGuideEnter) {
            VipPayActivity.isDirectPay = true;
            Intent directPayIntent = new Intent(this, VipPayActivity.class);
            UserManage.setFrontTag(EnterSource.GUIDE_ENTER.fromType);

            startActivityForResult(directPayIntent, 1000);
        } else {
            VipPayActivity.isDirectPay = false;
            Intent directPayIntent = new Intent(this, VipPayActivity.class);
            UserManage.setFrontTag(EnterSource.NOT_FIRST_LOGIN_ENTER.fromType);

            startActivityForResult(directPayIntent, 1000);
        }
        BaseBindFragment<?> visibleFragment = findVisibleFragment();
        if (visibleFragment instanceof AiChatAssistantFragment) {
            ((AiChatAssistantFragment) visibleFragment).refreshVipEntry();
        }
    }

    /**
     * Starts MainActivity from the current activity with KEY_PAGE_TO 2; if delivered to an
     * existing instance through onNewIntent, that selects the AI_CHAT tab.
     */
    public static void openHistoryPage() {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(currentActivity, MainActivity.class);
        intent.putExtra("KEY_PAGE_TO", 2);
        currentActivity.startActivity(intent);
    }

    /**
     * Results other than RESULT_OK are ignored. Code 1000 is the pay page started by
     * onUserInfoResult, and 1001 carries a picked image.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1000) {
            // 刷新UI 输入框等
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AiVideoFragment.class.getName());
            if (fragment instanceof AiVideoFragment && fragment.isAdded()) {
                AiVideoFragment videoFragment = (AiVideoFragment) fragment;
                LogHelper.info("执行 onVipPayBackResult 输入框请求焦点！");
                // A visible video page is sent its post-payment refresh on its own activity's UI
                // thread.
                videoFragment.fragmentActivity.runOnUiThread(new a1_2(videoFragment, 15));
            }
            // The review prompt is posted at most once per initData: flagDisabled is cleared here,
            // and only for users who did not come from the guide and have no active subscription.
            if(!isGuideEnter && !UserManage.isSubOn() && UserManage.flagDisabled){
                UserManage.flagDisabled = false;
                MarketCommentManager manager = MarketCommentManager.getInstance();
                handler.postDelayed(new CommentTask(manager, 1), 300L);
            }
        } else if (requestCode == 1001) {
            // A picked image goes to the drawing page's report dialog when that page is visible;
            // on the chat page it goes to the drawer's report popup if the drawer is open, or else
            // its file path is posted to chatInputViewModel.errorMessage for ChatManageFragment.
            BaseBindFragment<?> firstFragment = findVisibleFragment();
            if (firstFragment instanceof AiDrawingFragment) {
                Log.d("trace", "aiDrawFragment_getReportPhoto");
                AiDrawingFragment illustrationFragment = (AiDrawingFragment) firstFragment;
                PopHistoryOnContextTool editOption = illustrationFragment.historyContextPopup;
                if (editOption != null) {
                    PopIllegalReport illegalReportDialog = editOption.illegalReport;
                    if (illegalReportDialog != null) {
                        illegalReportDialog.handlePickedImage(data);
                    }
                }
            } else if ((firstFragment instanceof AiChatAssistantFragment)) { // 找到 AiChatAssistantFragment 实例
                // 检查 DrawerLayout 是否打开，并且是面向左侧的侧滑
                boolean isDrawerOpen = binding.drawerLayout.isDrawerOpen(GravityCompat.START);
                if(isDrawerOpen){
                    if (sessionListPop != null) {
                        sessionListPop.reportPopup.handlePickedImage(data);
                    }
                }else{
                    BaseBindFragment<?> innerFragment = firstFragment.getActiveChildFragment();

                    Log.d("trace", "ChatFragment_pictureUploaded");
                    Uri uri = data.getData();
                    // Stops when the result has no URI or the URI cannot be turned into a file
                    // path.
                    if (uri == null) {
                        return;
                    }
                    String path = FileUtils.getPathFromUri(this, uri);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    if (innerFragment instanceof ChatManageFragment) {
                        chatInputViewModel.errorMessage.setValue(path);
                    }
                }
            }
        }
    }

    /**
     * Called from the category popup: flips the title arrow back up, shows the chosen command's
     * name, and reloads the session list for it.
     */
    public final void onTabSelected(ChatCommand command) {
        // 绘制方向
        Drawable upArrowDrawable = getDrawable(R.mipmap.button_arrowup);
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrowDrawable, null);
        binding.titleView.setText(command.name);
        ChatHistoryPageParam pageParam = new ChatHistoryPageParam();
        pageParam.chatCommand = command;
        loadSessionList(pageParam);
    }
    
    /**
     * The title opens the category popup with the arrow pointing down; the new-chat row sets
     * homeViewModel.pageIndex to -1 and closes the drawer.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.titleView) {
            // 绘制方向
            Drawable downArrowDrawable = getDrawable(R.mipmap.button_arrowdown);
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null);
            PopChooseAiChatTab component = new PopChooseAiChatTab(this,this);
            // 根据 ai_chat_title 选中底部状态图标
            String title = binding.titleView.getText().toString();
            // The popup marks the current category by comparing the title text with each command's
            // display name.
            if(title.equals(ChatCommand.Chat.name)){
                component.chatIcon.setVisibility(View.VISIBLE);
            }else if(title.equals(ChatCommand.Tools.name)){
                component.toolsIcon.setVisibility(View.VISIBLE);
            }else if(title.equals(ChatCommand.LifeHelp.name)){
                component.lifeIcon.setVisibility(View.VISIBLE);
            }
            component.showPopupWindow(binding.titleView);
        } else if (v == binding.newChatLayout) {
            homeViewModel.pageIndex.setValue(-1);
            binding.drawerLayout.closeDrawers();
        }
    }
    
    /**
     * Refreshes user info on every call, then asks the server for daily points only for VIP users
     * not yet signed in today, and finally refreshes the chat page's VIP entry.
     */
    public final void doDailySignIn() {
        // 调用用户权益接口 重置签到时间
        ((MainPresenter) getPresenter()).loadUserInfo();
        // 调用签到接口
        BasePresenter signPresenter = (MainPresenter) getPresenter();
        if (!UserManage.isVip()) {
            LogHelper.debug("signGivePoints 非VIP不参与签到");
        } else {
            long signGivePointsTimeMillis = UserManage.getUserBean().signGivePointsTimeMillis;
            long currentTimeMillis = System.currentTimeMillis();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date(currentTimeMillis));
            String signDay = new SimpleDateFormat("yyyyMMdd").format(new Date(signGivePointsTimeMillis));
            // Both times are formatted as yyyyMMdd numbers, so two moments on the same local day
            // give a difference of 0. A stored time of 0 formats to the epoch's day, so it counts
            // as not signed in.
            if (Integer.parseInt(today) - Integer.parseInt(signDay) == 0) {
                LogHelper.debug("signGivePoints 已签到不进行签到");
            } else {
                AppInitializer.getCurrentActivity();
                String token = AttributionHelper.getToken();
                Observable observable = DataService.Companion.getInstanceDebug().signGivePoints("deepai", token);
                signPresenter.subscribeObservable(observable, new SignObserver());
            }
        }
        BaseBindFragment<?> primary = findVisibleFragment();
        if (primary instanceof AiChatAssistantFragment) {
            ((AiChatAssistantFragment) primary).refreshVipEntry();
        }
    }

    private int todayDateInt(){
        return AppUtils.todayDateInt();
    }
    /**
     * Turns a millisecond timestamp into its local yyyyMMdd number so it can be compared with
     * todayDateInt.
     */
    private int getDateInt(long time){
        Date date = new Date(time);
        String timeStr = new SimpleDateFormat("yyyyMMdd").format(date);
        return AppUtils.toInt(timeStr);
    }

    /**
     * Adds a session to the group whose title matches, or appends a new group at the end, so
     * groups keep the order in which their titles first appear. Example: sorted input of today,
     * today, an older day yields the groups 今天 then 30天内.
     */
    public static void addToTimeGroup(String timeTitle, ChatSessionListEntity chatSessionData, ArrayList data) {
        boolean flag = false;
        for (ChatSessionTimeListEntity chatSessionTimeData : (ArrayList<ChatSessionTimeListEntity>) data) { // 遍历列表
            if (chatSessionTimeData.time.equals(timeTitle)) { // 查找存在
                chatSessionTimeData.chatSessionList.add(chatSessionData);
                flag = true;
                break;
            }
        }
        if (!flag) { // 未找到,新增
            ChatSessionTimeListEntity chatSessionTimeData = new ChatSessionTimeListEntity(timeTitle);
            chatSessionTimeData.chatSessionList.add(chatSessionData);
            data.add(chatSessionTimeData);
        }
    }
    
    /**
     * Loads the sessions for the page's command, groups them by date, and hands the groups to the
     * drawer adapter; a command matching none of the three branches leaves the list empty, which
     * shows the empty view.
     */
    public final void loadSessionList(ChatHistoryPageParam pageParam){
        // 新建 空的ArrayList 数组存放历史记录
        List<ChatDialogueEntity> sessions = new ArrayList<>();
        // 读取数据库的会话记录
        ChatCommand chatCommand = pageParam.chatCommand;
        if(chatCommand == ChatCommand.Chat){
            ChatRecordDao recordDao = chatRecordDao;
            ArrayList<ChatDialogueEntity> latestList;
            synchronized (recordDao) {
                latestList = new ArrayList<>();
                try {
                    // Only records with scene key free are listed, one row per contextId, holding
                    // its smallest id and latest timestamp, newest activity first. The first
                    // record of each conversation is fetched but given the latest timestamp, so
                    // grouping follows the last message.
                    Cursor cursor = recordDao.db.rawQuery("select contextId, min(id) as id, max(timestamp) as timestamp from aichatrecord where chatscenekey='free' group by contextId order by timestamp DESC ",
                            new String[0]);
                    Cursor recordCursor = null;
                    while (cursor.moveToNext()) {
                        long latestTimestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                        recordCursor = recordDao.db.rawQuery("select * from aichatrecord where id=?",
                                new String[]{cursor.getString(cursor.getColumnIndex("id"))});
                        while (recordCursor.moveToNext()) {
                            latestList.add(new ChatDialogueEntity(recordCursor.getInt(recordCursor.getColumnIndex("id")),
                                    recordCursor.getInt(recordCursor.getColumnIndex("chatcategory")),
                                    recordCursor.getLong(recordCursor.getColumnIndex("chatid")),
                                    recordCursor.getString(recordCursor.getColumnIndex("chattag")),
                                    recordCursor.getString(recordCursor.getColumnIndex("chatscenekey")),
                                    recordCursor.getString(recordCursor.getColumnIndex("chaticon")),
                                    recordCursor.getString(recordCursor.getColumnIndex("prekey")),
                                    recordCursor.getString(recordCursor.getColumnIndex("question")),
                                    recordCursor.getString(recordCursor.getColumnIndex("answer")), latestTimestamp,
                                    recordCursor.getString(recordCursor.getColumnIndex("contextId")),
                                    recordCursor.getInt(recordCursor.getColumnIndex("isThink")),
                                    recordCursor.getInt(recordCursor.getColumnIndex("reportId"))));
                        }
                        recordCursor.close();
                    }
                    if (recordCursor != null) {
                        recordCursor.close();
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The new-chat row shows only for the Chat command.
            binding.newChatLayout.setVisibility(View.VISIBLE);
            sessions = latestList;
        }else if(chatCommand == ChatCommand.Tools){
            sessions = chatRecordDao.queryLatestByCategory(1);
            binding.newChatLayout.setVisibility(View.GONE);
        }else if(chatCommand == ChatCommand.LifeHelp){
            sessions = chatRecordDao.queryLatestByCategory(2);
            binding.newChatLayout.setVisibility(View.GONE);
        }

        ArrayList<ChatSessionTimeListEntity> data = new ArrayList<>();
        int todayInt = todayDateInt();
        for (ChatDialogueEntity chatDialogue: sessions) {
            long timestamp = chatDialogue.getTimestamp();

            // 分组连续记录时间，分为今天、30天、年-月
            int chatDateInt = getDateInt(timestamp);
            // Same local day goes under 今天, anything else up to 2,592,000,000 ms (30 days) old
            // under 30天内, and older sessions under a year-month title. Example: a 45-day-old
            // session gets its own month group.
            if(todayInt == chatDateInt){
                String timeTitle ="今天";
                ChatSessionListEntity chatSessionData = new ChatSessionListEntity();
                chatSessionData.id = chatDialogue.id;
                chatSessionData.contextId = chatDialogue.contextId;
                chatSessionData.firstAnswer = getSessionTitle(chatDialogue);
                chatSessionData.chattag = chatDialogue.getChatTag();
                chatSessionData.chatcategory = chatDialogue.getChatcategory();
                chatSessionData.chatId = chatDialogue.getChatId();
                addToTimeGroup(timeTitle, chatSessionData, data);
            }else if(System.currentTimeMillis()-chatDialogue.getTimestamp() <= 30 * (1000 * 60 * 60 * 24L)){
                String timeTitle ="30天内";
                ChatSessionListEntity chatSessionData = new ChatSessionListEntity();
                chatSessionData.id = chatDialogue.id;
                chatSessionData.contextId = chatDialogue.contextId;
                chatSessionData.firstAnswer = getSessionTitle(chatDialogue);
                chatSessionData.chattag = chatDialogue.getChatTag();
                chatSessionData.chatcategory = chatDialogue.getChatcategory();
                chatSessionData.chatId = chatDialogue.getChatId();
                addToTimeGroup(timeTitle, chatSessionData, data);
            }else{
                // 时间戳转换月份
                Date date = new Date(chatDialogue.getTimestamp());
                String timeTitle = new SimpleDateFormat("yyyy年MM月").format(date);
                ChatSessionListEntity chatSessionData = new ChatSessionListEntity();
                chatSessionData.id = chatDialogue.id;
                chatSessionData.contextId = chatDialogue.contextId;
                chatSessionData.firstAnswer = getSessionTitle(chatDialogue);
                chatSessionData.chattag = chatDialogue.getChatTag();
                chatSessionData.chatcategory = chatDialogue.getChatcategory();
                chatSessionData.chatId = chatDialogue.getChatId();
                addToTimeGroup(timeTitle, chatSessionData, data);
            }
        }

        if(data.size() == 0){
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            binding.emptyLayout.setVisibility(View.GONE);
        }
        // The adapter receives the new group list and is told on the main thread to redraw.
        chatSessionAdapter.data = data;
        chatSessionAdapter.notifyDataSetChangedOnMain();
    }

    /**
     * Titles a session with its full question if there is one, else with at most the first 10
     * characters of the answer, else with the fallback 会话. Example: an empty question with a
     * 25-character answer gives its first 10 characters.
     */
    public static String getSessionTitle(ChatDialogueEntity chatDialogue) {
        String title="";
        if(TextUtils.isEmpty(chatDialogue.getQuestion())){
            title = chatDialogue.getAnswer();
            if(TextUtils.isEmpty(title)){
                title = "会话";
            }else{
                if(title.length()>10){
                    title = title.substring(0,10);
                }
            }
        }else{
            title = chatDialogue.getQuestion();
        }
        return title;
    }
}
