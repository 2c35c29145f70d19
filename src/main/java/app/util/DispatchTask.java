/*
 * Runs one deferred step chosen by an integer kind, casting target and payload to whatever that
 * kind expects. The constructor used decides the path. The three-argument form sets withPayload,
 * and run then switches on kind. The two-argument form leaves payload null, and run hands off to
 * runOnTarget, whose kinds are a separate set. A target or payload of the wrong type fails with a
 * ClassCastException when run, and any kind without a working case returns without doing anything.
 */
package app.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.Toast;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.ExtractAudioTask;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;
import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;
import com.privatro.metasearchaichat.ui.AiPicExampleDownloadCallback;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.test.SinglePicBornTestActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;

import app.aigc.ReplaceOrderCallback;
import app.app.AppInitializer;
import app.audio.ExtractCallback;

/**
 * Runs one of several small deferred actions, selected by kind, on a target with a payload.
 */
public final class DispatchTask implements Runnable {

    /**
     * The same number means different steps depending on withPayload: 8 fills a VIP card from a
     * payload, but acts on a tab layout when there is no payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.withPayload = true;
    }

    /** The steps that carry no payload (see runOnTarget). */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
        this.withPayload = false;
    }

    /**
     * Assigned only by the constructors, true by the three-argument one and false by the
     * two-argument one. It is final though declared after them, so every constructor must set it.
     */
    public final boolean withPayload;

    @Override
    public final void run() {
        if (!this.withPayload) {
            runOnTarget();
            return;
        }
        switch (this.kind) {
            case 4:
                BellaRioEntity bellaRioEntity = (BellaRioEntity) this.target;
                ImageView listPlayIv = (ImageView) this.payload;
                // The entity's flag and the list's icon are both put back to the not-playing
                // state.
                bellaRioEntity.isPlay = false;
                listPlayIv.setImageResource(R.mipmap.listen_play);
                return;
            case 5:
                AiPicExampleDownloadCallback aiPicExampleDownloadCallback = (AiPicExampleDownloadCallback) this.target;
                String url = (String) this.payload;
                aiPicExampleDownloadCallback.activity.saveImage(url);
                return;
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.target;
                String msg = (String) this.payload;
                loginActivity.getClass();
                Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
                return;
            case 7:
                AiDrawingFragment aiDrawingFragment = (AiDrawingFragment) this.target;
                AiPicDbDataEntity aiPicDbDataEntity = (AiPicDbDataEntity) this.payload;
                // The adapter item is updated first, and only then is the fragment told the list
                // changed, so the refresh sees the new data.
                aiDrawingFragment.historyAdapter.updateItem(aiPicDbDataEntity, false);
                aiDrawingFragment.notifyListChanged();
                return;
            case 8:
                ExploreHistoryFragment exploreHistoryFragment = (ExploreHistoryFragment) this.target;
                UserInfoEntity userInfo = (UserInfoEntity) this.payload;
                exploreHistoryFragment.vipCardWidget.setVipInfo(userInfo);
                return;
            case 9:
                SinglePicBornTestActivity singlePicBornTestActivity = (SinglePicBornTestActivity) this.target;
                String result = (String) this.payload;
                // The binding's line view is cast to ImageView and loaded from the result string.
                ImageLoader.loadImage(singlePicBornTestActivity, (ImageView) singlePicBornTestActivity.binding.line, result);
                return;
            case 0:
            case 1:
            case 10:
            case 11:
                // Kinds 0, 1, 10 and 11 were library code folded in here (CameraX use-case and
                // session steps, flexmark's aside and table-row renderers); the libraries run
                // their own, and no caller passes these kinds.
                return;
            case 2:
                // The replace answer goes where TransferVipActivity reads it (TransferVipResultObserver kind 0).
                ((ReplaceOrderCallback) this.target).viewModel.orderError.setValue((String) this.payload);
                return;
            case 3:
                CalnoVikModePlayWidget widget = (CalnoVikModePlayWidget) this.target;
                String result2 = (String) this.payload;
                int defaultIndex = CalnoVikModePlayWidget.defaultIndex;
                widget.getClass();
                VideoFrameManager manager = VideoFrameManager.getInstance();
                ExtractCallback extractCallback = new ExtractCallback(widget);
                manager.getClass();
                // The output path is the download_resources folder under the app's files
                // directory, then a separator and extract_audio.mp3. The same fixed path is built
                // on every run of this kind.
                String s = FileUtils.getAiboxFilesDir(AppInitializer.application, "download_resources").concat(File.separator)
                        .concat("extract_audio.mp3");
                Activity currentActivity = AppInitializer.getCurrentActivity();
                try {
                    // Both earlier pools are stopped with shutdownNow, which interrupts their
                    // running tasks. A new scheduled pool is then stored in the manager and given
                    // the extraction task, so starting an extraction halts any work those pools
                    // still had.
                    ExecutorService executorService = manager.cachedPool;
                    if (executorService != null) {
                        executorService.shutdownNow();
                    }
                    ExecutorService executorService2 = manager.singleExecutor;
                    if (executorService2 != null) {
                        executorService2.shutdownNow();
                    }
                    (manager.scheduledExecutor = manager.getScheduledThreadPool())
                            .submit(new ExtractAudioTask(manager, s, result2, currentActivity, extractCallback));
                    return;
                } catch (Exception e) {
                    // On any exception the callback is told of the failure, and the error is
                    // logged under extract_audio_time_use with the exception's message. It is then
                    // rethrown wrapped in a RuntimeException, so it also reaches whatever runs
                    // this task.
                    extractCallback.onFailure("");
                    UserManage.reportLog(currentActivity, "extract_audio_time_use", "&extractState=catch_zip_error&error=" + e.getMessage());
                    throw new RuntimeException(e);
                }
            default:
                // The HTML-to-Markdown step once folded in here is flexmark's own; no caller
                // passes another kind.
                return;
        }
    }

    /**
     * Handles only the payload-free kinds, and only kind 8 does anything here; the target must be
     * the tab layout.
     */
    private void runOnTarget() {
        switch (this.kind) {
            case 8: {
                // The delete bar has slid down: it may slide again next time, and the tab bar
                // comes back in its place.
                com.privatro.metasearchaichat.widgets.AiMainPageTabLayout layout = (com.privatro.metasearchaichat.widgets.AiMainPageTabLayout) this.target;
                // The fade animator is switched off before the follow-up step with kind -1 runs.
                // That step is called directly on this thread rather than posted.
                layout.fadeAnimator.enabled = false;
                new app.callbacks.DispatchRunnable(layout, -1).run();
                return;
            }
            default:
        }
    }
}
