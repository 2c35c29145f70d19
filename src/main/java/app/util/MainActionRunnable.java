package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaimusic.widgets.BeltaRaEditWidget;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.metasearchaichat.adapters.ExploreAdapter;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.VideoDeleteConfirmListener;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;
import com.privatro.metasearchaichat.ui.guide.TypingEndListener;
import com.lorvozo.libaippt.ui.PowerPointPlayVideoActivity;
import app.pelvinor.MosaicSmearShareCallback;
import app.adapter.BaseBindFragment;
import app.task.ToggleAction;
import ai.person.create.AiCreateDialog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

/**
 * Runs one of several unrelated actions chosen by actionId against target; the caller must pass a
 * target whose type matches the case for that id, otherwise the cast in run throws
 * ClassCastException.
 */
public final class MainActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    /**
     * The target comes first and the action id second; each case casts target to its own type, so
     * the pair must be chosen together.
     */
    public MainActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any id outside 0..18 falls through to the default case, which assumes a
        // PowerPointPlayVideoActivity target.
        switch (this.actionId) {
            case 0:
            case 1:
                // Ids 0 and 1 were CameraX code folded in here (releasing a capture fragment's
                // surfaces, stopping an audio recorder); the library runs its own, and no caller
                // passes these ids.
                return;
            case 2:
                ((ContentLoadingProgressBar)this.target).show();
                return;
            case 3:
                Context context = (Context)this.target;
                // Core size 0 with at most one thread: the executor creates a worker for the task
                // and lets it end afterwards, so the SecondaryActionRunnable id 4 work runs off
                // the calling thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new SecondaryActionRunnable(context, 4));
                return;
            case 4: {
                // A finished LottieTask hands its result to its own success or failure listeners
                // (the library's private notifyListeners); it has no public member for this case
                // to call, so nothing is left to run here.
                return;
            }
            case 5: {
                ((ToggleAction)this.target).apply(true);
                return;
            }
            case 6: {
                // Id 6 was the Material text field's own end-icon code; the library runs its own,
                // and no caller passes this id.
                return;
            }
            case 7: {
                MarketCommentManager marketCommentManager = (MarketCommentManager)this.target;
                marketCommentManager.getClass();
                // The check runs on the current thread; only the follow-up work is posted to the
                // main handler.
                if(MarketCommentManager.isCommentShown()) {
                    marketCommentManager.mainHandler.post(new com.google.android.material.textfield.l_2(marketCommentManager, 1));
                }
                return;
            }
            case 8: {
                // The toast is shown before the attempt to open WeChat, so the user sees feedback
                // while it starts.
                Toast.makeText(((CustomerServiceHelper)this.target).context, "正在尝试打开微信，请稍候...", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                BeltaRaEditWidget beltaRaEditWidget = ((BeltaRaFragment)this.target).editWidget;
                beltaRaEditWidget.ideaModeBox.setEnabled(false);
                beltaRaEditWidget.wordsModeBox.setEnabled(false);
                return;
            }
            case 10: {
                BasePopupWindow basePopupWindow = ((AiCreateDialog)this.target).loadingView;
                if(basePopupWindow != null) {
                    // loadingView may be null, so it is only dismissed when present.
                    basePopupWindow.dismiss();
                }
                return;
            }
            case 11: {
                ((MosaicSmearShareCallback)this.target).owner.activity.loadingPopView3.dismiss();
                return;
            }
            case 12: {
                CalnoVikModeUploadWidget calnoVikModeUploadWidget = (CalnoVikModeUploadWidget)this.target;
                // Playback and loading views are hidden and the upload group is shown.
                calnoVikModeUploadWidget.playWidget.setVisibility(View.GONE);
                calnoVikModeUploadWidget.loadGroup.setVisibility(View.GONE);
                calnoVikModeUploadWidget.uploadGroup.setVisibility(View.VISIBLE);
                return;
            }
            case 13: {
                ((ExploreAdapter.ExplorePreparedListener)this.target).cover.setVisibility(View.GONE);
                return;
            }
            case 14: {
                QuataVikAnswerActivity quataVikAnswerActivity = (QuataVikAnswerActivity)this.target;
                // The keyboard has gone (the tap hid it 200 ms before): the caption panel toggles.
                quataVikAnswerActivity.toggleCaptionPanel();
                return;
            }
            case 15: {
                Toast.makeText(((VideoDeleteConfirmListener)this.target).scheduleActivity, "记录已删除", Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                BaseBindFragment currentFragment = null;
                MainActivity mainActivity = (MainActivity)this.target;
                mainActivity.getClass();
                // Busy-waits on the calling thread until findVisibleFragment returns an
                // ExploreHistoryFragment; it returns only once that fragment is current.
                while(!(currentFragment instanceof ExploreHistoryFragment)) {
                    currentFragment = mainActivity.findVisibleFragment();
                }
                mainActivity.tabLayout.setTopFragment(currentFragment);
                return;
            }
            case 17: {
                ((ExploreHistoryFragment)this.target).binding.appBar.setExpanded(false);
                return;
            }
            case 18: {
                GuideActivity guideActivity = (GuideActivity)this.target;
                guideActivity.getClass();
                ViewAnimationBuilder viewAnimationBuilder = new ViewAnimationBuilder();
                viewAnimationBuilder.init(guideActivity);
                viewAnimationBuilder.target = guideActivity.binding.loadingView;
                // Fades the loading animation (binding.loadingView) from fully opaque to transparent over 200 ms;
                // TypingEndListener receives the animation events.
                viewAnimationBuilder.animateAlpha(200, 1.0f, 0.0f);
                viewAnimationBuilder.listener = new TypingEndListener(guideActivity);
                viewAnimationBuilder.startAnimator(0);
                return;
            }
            default: {
                ((PowerPointPlayVideoActivity)this.target).updateProgress();
            }
        }
    }
}
