/*
 * A singleton presenter that fetches the background-music list and forwards voice and emotion
 * results to the UI. getInstance creates it lazily with double-checked locking. The constructor
 * wraps a BasePresenter around a NullStatusReporter, and loadBgmList subscribes the data-service
 * request through that BasePresenter. Music results go straight to bgmSelector, so that field must
 * be set before results arrive or they are dropped. Voice and emotion results are posted as
 * EmotionCallbackTask objects to the current activity's UI thread. The loading callbacks do
 * nothing.
 */
package bellario;

import android.app.Activity;
import android.content.Context;

import app.adapter.BgmListRetryObserver;
import app.app.AppInitializer;
import app.download.NullStatusReporter;
import util.EmotionCallbackTask;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaitrailer.pop.PopTrailerBgmSelector;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;

import io.reactivex.Observable;

import java.util.List;

public final class BellaRioPresenter implements Contact.VoiceEmotionCallback, Contact.BgmListDataView, Contact.VoiceListDataView, PopTrailerVoiceConfigure.VoiceConfigureListener {
    /**
     * Volatile is needed so a thread that skips the lock in getInstance never sees a reference to
     * a partly constructed object.
     */
    public static volatile BellaRioPresenter instance;
    public PopTrailerBgmSelector bgmSelector;
    public PopTrailerVoiceConfigure voiceConfigure;
    public final BasePresenter presenter;

    public static BellaRioPresenter getInstance() {
        if (null == instance) {
            synchronized (BellaRioPresenter.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (null == instance) {
                    instance = new BellaRioPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so instances outside the singleton can also be built.
     */
    public BellaRioPresenter() {
        FunnelReporter.getInstance();
        presenter = new BasePresenter(new NullStatusReporter());
    }

    public final void loadBgmList() {
        String attribution = AttributionHelper.getAttribution();
        Observable bgmList = DataService.Companion.getInstance().getBgmList("", 1, attribution, "deepai");
        // The observer is handed this presenter as its view, so it can report back through the
        // Contact callbacks implemented here.
        presenter.subscribeObservable(bgmList, new BgmListRetryObserver(this));
    }

    /** Closes the background-sound selector this presenter holds, if one is open. */
    public final void dismissBgmSelector() {
        if (bgmSelector != null && bgmSelector.isShowing()) {
            bgmSelector.dismiss();
        }
    }

    public interface Listener {
    }

    public Listener listener;

    @Override
    public final Context getViewContext() {
        return AppInitializer.getCurrentActivity();
    }

    @Override
    public final void onBgmResult(int resultType, List<BellaRioEntity> data, String requestId) {
        // A result type of 0 clears the selector with a null list, and any other value passes the
        // received data through.
        boolean empty = resultType == 0;
        if (empty) {
            if (bgmSelector != null) {
                bgmSelector.showBgmList(null);
            }
        } else {
            if (bgmSelector != null) {
                bgmSelector.showBgmList(data);
            }
        }
    }

    @Override
    public final void onVoiceEmotionResult(int resultType, List<AiBoxEmotionEntity> data) {
        // Results may arrive off the main thread, so they are posted to the current activity's UI
        // thread; they are dropped if no activity is current.
        Activity activity = AppInitializer.getCurrentActivity();
        if (activity == null)
            return;
        // The emotion and voice callbacks pass different integer codes (4 here, 8 below) so that
        // the shared task type can tell them apart.
        activity.runOnUiThread(new EmotionCallbackTask(4, this, data));
    }

    @Override
    public final void onVoiceResult(int resultType, List<BellaRioEntity> data, String requestId) {
        Activity activity = AppInitializer.getCurrentActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new EmotionCallbackTask(8, this, data));
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showLoading() {
    }
}
