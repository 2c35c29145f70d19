/*
 * Controls app start-up. Until the protocol is agreed, it only shows the protocol popup. Once
 * agreed, it initialises analytics, marks the guide finished, deletes a video record whose taskId
 * is -1 and sends a callback request. checkOaidState and OaidHandler poll IApplication.initialized
 * every 100 ms and report how long the wait took. They call gotoNextScreen once the flag is set or
 * after roughly 3000 ms. gotoNextScreen fetches risk words in the background and opens either the
 * guide or the main screen.
 */
package com.privatro.metasearchaichat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopProtocol;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;

import analytics.Analytics;
import logging.Logger2;
import app.util.ActivityContextHelper;
import views.ViewFinder;
import ui.screen.ImageOnlyBinding;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseBindActivity<BasePresenter> implements PopProtocol.ProtocolActions {
    public ImageOnlyBinding binding;
    /**
     * releaseResources clears the shared static FunnelReporter instance, not this field.
     */
    public FunnelReporter deviceIdHelper;

    /**
     * Bound to the main looper, so poll messages are handled on the UI thread.
     */
    public OaidHandler oaidHandler = new OaidHandler(Looper.getMainLooper());
    /**
     * Wait time accumulated in milliseconds across poll rounds; it is reset to 0 whenever a result
     * is reported.
     */
    public long oaidElapsedMs;
    /**
     * Code that marks a poll message; OaidHandler ignores messages with any other code.
     */
    private static final int MSG_CHECK_OAID = 12251724;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.splash_icon, view);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.splash_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ImageOnlyBinding(root, imageView);
        return root;
    }

    @Override
    public final void initData() {}

    @Override
    public final void releaseResources() {
        FunnelReporter.instance = null;
    }

    @Override
    public final void initViews() {
        deviceIdHelper = FunnelReporter.getInstance();
        // Until protocol_agree is true, the method stops after showing the popup, and none of the
        // start-up steps below run.
        boolean hadAgreeProtocol = SpConfig.getPrefs().getBoolean("protocol_agree", false);
        binding.closeBook.setImageResource(R.mipmap.ic_deepai_launcher);

        if (!hadAgreeProtocol) {
            PopProtocol protocol = new PopProtocol(this);
            protocol.listener = this;
            protocol.showPopupWindow();
            return;
        }
        Analytics.init(this, this);

        // The fake_guide log is sent only while hadGuideFinish is still false. The flag is then
        // set and saved, so later launches skip the log.
        if (!UserManage.getUserBean().hadGuideFinish) {
            UserManage.reportLog(this, "fake_guide", "&msg=app_exit_guide");
        }
        UserManage.getUserBean().hadGuideFinish = true;
        UserManage.saveUserBean();

        // 删除 taskId 为 -1 的视频记录
        if (DbMigrationHelper.daoSession == null) {
            // The DAO session is opened only when none exists and is kept in the static field for
            // reuse.
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().context));
        }
        AbstractDao videoDao = DbMigrationHelper.daoSession.videoListDao;
        // Records match when taskId equals the string "-1", and the loop stops at the first match.
        for (VideoListEntity entity : (List<VideoListEntity>) videoDao.loadAll()) {
            if (String.valueOf(-1).equals(entity.taskId)) {
                videoDao.delete(entity);
                break;
            }
        }
        reportOppoAia();
    }

    public final void gotoNextScreen() {
        Logger2.info("devtest 执行 获取豆包违规词 接口");
        Request request = new Request.Builder()
                .url("https://app.service.example/papp/ai_video/query_risk_words")
                .get()
                .build();
        // The request is enqueued asynchronously and RiskWordLoader handles the reply, so
        // navigation below does not wait for it.
        DataService.getOkHttpClient().newCall(request).enqueue(new RiskWordLoader());

        // Users who are not registered and have no stored register time above 0 go to
        // GuideActivity. Everyone else goes to MainActivity with isGuideEnter cleared.
        if (!UserManage.getUserBean().is_register &&
                SpConfig.getRegisterTimeMillis() <= 0) {
            Logger2.info("abc to_GuideActivity");
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            Logger2.info("abc to_MainActivity");
            MainActivity.isGuideEnter = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        finish();
    }

    public final void reportOppoAia() {
        Logger2.info("devtest 执行 oppoAIA 接口");
        // The counter is reset to 0 before each request, and the callback object is given this
        // activity to handle the response.
        StorageUtils.oppoAiaCount = 0;
        Request request = new Request.Builder()
                .url("https://callback.service.example/service/oppoaia")
                .post(RequestBody.create(
                        "", MediaType.parse("application/json")))
                .build();
        // The client is built with a 5000 ms duration, and the POST carries an empty JSON body.
        DataService.getOkHttpClientDefineDuration(5000L)
                .newCall(request)
                .enqueue(new OppoAiaCallback(this));
    }

    class OaidHandler extends Handler {
        OaidHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Each poll message carries, in obj, the wall-clock time at which it was posted.
            if (message.what == MSG_CHECK_OAID) {
                runOnUiThread(new EmptyTaskRunnable());

                // Each round adds the time since its message was posted. For example, three rounds
                // of about 100 ms bring the total to about 300.
                oaidElapsedMs += System.currentTimeMillis() - AppUtils.toLong(message.obj);
                if (IApplication.initialized) {
                    runOnUiThread(new DoNothingRunnable());
                    Logger2.info("abc oaid获取成功用时=" + oaidElapsedMs);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("isSuccess", "1");
                    params.put("useTime", oaidElapsedMs + "");
                    UserManage.reportOaidInit(SplashActivity.this, params);
                    // The total is reset before navigating, so any later poll starts counting from
                    // zero.
                    oaidElapsedMs = 0;
                    gotoNextScreen();
                } else {
                    // With a 3000 ms cutoff, roughly thirty 100 ms rounds pass before the timeout
                    // path reports isSuccess 0 and navigates anyway.
                    if (oaidElapsedMs >= 3000) {
                        runOnUiThread(new IdleRunnable());
                        Logger2.info("abc oaid获取超时用时=" + oaidElapsedMs);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("isSuccess", "0");
                        params.put("useTime", oaidElapsedMs + "");
                        UserManage.reportOaidInit(SplashActivity.this, params);
                        oaidElapsedMs = 0;
                        gotoNextScreen();
                    } else {
                        Logger2.info("abc oaid等待获取用时=" + oaidElapsedMs);
                        // A fresh message stamped with the current time is posted, so the next
                        // round measures only its own delay.
                        Message msg = new Message();
                        msg.what = MSG_CHECK_OAID;
                        msg.obj = Long.parseLong(System.currentTimeMillis() + "");
                        oaidHandler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        }
    }

    public static void checkOaidState(SplashActivity activity) {
        // If initialisation has already finished, navigation happens at once and nothing is
        // reported. Otherwise the first poll message is posted 100 ms later.
        if (IApplication.initialized) {
            Logger2.info("abc oaid获取结束");
            activity.gotoNextScreen();
        } else {
            Logger2.info("abc oaid获取中_" + SystemClock.elapsedRealtime());
            Message msg = new Message();
            msg.what = MSG_CHECK_OAID;
            msg.obj = Long.parseLong(System.currentTimeMillis() + "");
            activity.oaidHandler.sendMessageDelayed(msg, 100);
        }
    }
}
