/*
 * Runs one UI action, chosen by actionId, against the target given at construction, casting target
 * to the type that id expects. Ids 0-2, 4 and 11 do nothing. Every id without a case, 5 included,
 * runs the default branch, which treats target as MelteFenVideoPlayActivity. The branches touch
 * views, toasts, dialogs or a handler, and Android requires these calls on the main thread.
 */
package app.util;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.libaimusic.ui.fragment.CreateMusicResultObserver;
import com.privatro.libaipicmosaic.OpenSmearCallback;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.metasearchaichat.adapters.AiChatViewModel;
import com.privatro.metasearchaichat.pop.DialogAdjustPicDescribe;
import com.privatro.metasearchaichat.ui.VideoDeleteConfirmListener;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.ui.fragments.ScrollOnTrueObserver;
import com.privatro.metasearchaichat.ui.guide.SecondCalnoVikGuideActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;

public final class SecondaryActionRunnable implements Runnable {
    /**
     * Ids 0-4 and 6-17 have explicit cases. The ids 5, 18 and above, and negatives go to default.
     */
    public final int actionId;
    /**
     * Its runtime type must match the cast in the chosen branch, or run throws ClassCastException.
     */
    public final Object target;

    public SecondaryActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
            case 1:
            case 2:
            case 4: {
                // Ids 0, 1, 2 and 4 were library code folded in here (CameraX surface and audio
                // recorder release, the profile installer's writer); each library runs its own,
                // and no caller passes these ids.
                return;
            }
            case 3: {
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            }
            case 6: {
                // isCommentShown is a static check. The instance is used only for its mainHandler,
                // where a follow-up task is posted when the check passes.
                MarketCommentManager marketCommentManager = (MarketCommentManager) this.target;
                marketCommentManager.getClass();
                if (MarketCommentManager.isCommentShown()) {
                    marketCommentManager.mainHandler.post(new androidx.activity.d_2(marketCommentManager, 4));
                }
                return;
            }
            case 7: {
                // The toast says the messaging app is not installed, so the support contact cannot
                // be added.
                Toast.makeText(((CustomerServiceHelper) this.target).context, "未安装微信，无法添加客服微信", Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                ((CreateMusicResultObserver) this.target).fragment.inputEditText.setTextNow("");
                return;
            }
            case 9: {
                ((OpenSmearCallback) this.target).activity.loadingPopView3.dismiss();
                return;
            }
            case 10: {
                CalnoVikModeUploadWidget calnoVikModeUploadWidget = (CalnoVikModeUploadWidget) this.target;
                // Transitions start on playRoot and playWidget before the height change, so that
                // change is animated with the default transition that a null transition selects.
                TransitionManager.beginDelayedTransition(calnoVikModeUploadWidget.binding.playRoot, null);
                TransitionManager.beginDelayedTransition(calnoVikModeUploadWidget.playWidget, null);
                // MATCH_PARENT lets the play area fill its parent. requestLayout applies it on the
                // next layout pass.
                calnoVikModeUploadWidget.binding.playRoot.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                calnoVikModeUploadWidget.binding.playRoot.requestLayout();
                return;
            }
            case 11: {
                // No caller passes id 11 (its target, a music list with loading and list layouts,
                // stands nowhere in the app).
                return;
            }
            case 12: {
                ((AiChatViewModel.VideoPreparedListener) this.target).coverView.setVisibility(View.GONE);
                return;
            }
            case 13: {
                ((DialogAdjustPicDescribe) this.target).dismiss();
                return;
            }
            case 14: {
                Toast.makeText(((VideoDeleteConfirmListener) this.target).scheduleActivity, "记录删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 15: {
                AiChangeBoardListActivityV2 aiChangeBoardListActivityV2 = (AiChangeBoardListActivityV2) this.target;
                // Scrolls the list directly to the adapter's selectedIndex so the selected board
                // is visible.
                aiChangeBoardListActivityV2.recyclerView.scrollToPosition(aiChangeBoardListActivityV2.adapter.selectedIndex);
                return;
            }
            case 16: {
                ((ScrollOnTrueObserver) this.target).fragment.binding.scrollView.smoothScrollTo(0, 0);
                return;
            }
            case 17: {
                // Shows a short toast asking for a second back press to exit.
                Toast.makeText((SecondCalnoVikGuideActivity) this.target, "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                ((MelteFenVideoPlayActivity) this.target).downloadFailedView.setVisibility(View.GONE);
            }
        }
    }

}
