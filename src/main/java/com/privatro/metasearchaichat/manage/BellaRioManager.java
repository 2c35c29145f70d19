/*
 * Fetches background-music lists and receives voice, emotion and music results for whichever
 * activity is current. loadBgmList sends the encoded text and attribution channel through
 * DataService, and the presenter subscribes a BgmListObserver that calls back into this manager.
 * onBgmResult then feeds the list to the music selector if one is open. Voice and emotion results
 * are re-posted to the current activity's UI thread. One instance is shared through getInstance.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.content.Context;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.pop.PopBgmSelector;
import com.privatro.metasearchaichat.pop.PopVoiceConfigure;

import app.adapter.BgmListObserver;
import app.app.AppInitializer;
import app.download.NullStatusReporter;
import app.util.DispatchRunnable;

import tasks.TranscribeTask;

import io.reactivex.Observable;

import java.util.List;

public final class BellaRioManager implements
        Contact.BgmListDataView,
        Contact.VoiceListDataView,
        Contact.VoiceEmotionCallback,
        PopVoiceConfigure.DismissCallback {

    // 使用volatile关键字确保多线程环境下的可见性
    public volatile static BellaRioManager INSTANCE;
    public final BasePresenter presenter;
    public PopBgmSelector bgmSelector;
    public PopVoiceConfigure voiceConfigure;
    public VoiceSelectionListener listener;

    /**
     * The presenter is created once here and is final, so every loadBgmList call subscribes
     * through the same presenter.
     */
    public BellaRioManager() {
        AppInitializer.getCurrentActivity();
        FunnelReporter.getInstance();
        presenter = new BasePresenter(new NullStatusReporter());
    }

    // 获取单例的线程安全方法
    public static BellaRioManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BellaRioManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BellaRioManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The text is passed through AppUtils.encode before sending, with 0 and "deepai" as fixed
     * arguments. Nothing is returned; the list arrives later in onBgmResult via BgmListObserver.
     */
    public void loadBgmList(String content) {
        String channel = AttributionHelper.getChannel();
        Observable bgmList = DataService.Companion.getInstance()
                .getBgmList(AppUtils.encode(content), 0, channel, "deepai");
        presenter.subscribeObservable(bgmList, new BgmListObserver(this));
    }

    /**
     * The context is looked up on each call rather than stored, so it follows whichever activity
     * AppInitializer reports as current.
     */
    @Override
    public Context getViewContext() {
        return AppInitializer.getCurrentActivity();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onVoiceEmotionResult(int status, List<AiBoxEmotionEntity> list) {
        // Callbacks may come from a worker thread, so the list is handed to the UI thread; the
        // result is dropped if no activity is current.
        Activity activity = AppInitializer.getCurrentActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new DispatchRunnable(6, this, list));
    }

    @Override
    public void onVoiceResult(int status, List<BellaRioEntity> list, String v) {
        Activity activity = AppInitializer.getCurrentActivity();
        if (activity == null)
            return;
        // Same handoff as the emotion result, using TranscribeTask with code 7; status and v are
        // not used.
        activity.runOnUiThread(new TranscribeTask(7, this, list));
    }

    @Override
    public void onBgmResult(int code, List<BellaRioEntity> list, String msg) {
        // A code of 0 clears the selector by showing a null list, and any other code shows the
        // received list; if no selector is open, either case does nothing.
        if (code == 0) {
            if (null != bgmSelector)
                bgmSelector.showBgmList(null);
            return;
        }
        // 如果弹框已经打开的话
        if (null != bgmSelector)
            bgmSelector.showBgmList(list);
    }

    public interface VoiceSelectionListener {
    }
}
