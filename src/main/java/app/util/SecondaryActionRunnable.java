package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.libaimusic.ui.fragment.CreateMusicResultObserver;
import com.privatro.libaipicmosaic.PelviNorActivity.OpenSmearCallback;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.metasearchaichat.adapters.ExploreAdapter2;
import com.privatro.metasearchaichat.pop.AutoDismissPopup;
import com.privatro.metasearchaichat.ui.HistoryRecordDeleter;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.ui.fragments.ScrollOnTrueObserver;
import com.privatro.metasearchaichat.ui.guide.SecondCalnoVikGuideActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;
import app.anim.SceneAnimator;
import app.camera.CameraSurface;
import app.media.RecorderTask;
import app.aigc.MusicListCallback;
import app.profile.DeviceProfileWriter;

/**
 * Second set of id-dispatched actions; target must match the type cast in the case for actionId,
 * and ids with no case, including 5, go to the default branch.
 */
public final class SecondaryActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public SecondaryActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                CameraSurface surface = (CameraSurface) this.target;
                ConvertProgressFragment.heldSurfaces.remove(surface);
                return;
            }
            case 1: {
                ((androidx.camera.core.e_2) this.target).a();
                return;
            }
            case 2: {
                // Same shutdown order as a stop, but releases the recorder: the flag is cleared
                // first, then the callback and buffers are dropped under the lock.
                RecorderTask recorderTask = (RecorderTask) this.target;
                recorderTask.running.set(false);
                recorderTask.recorder.release();
                synchronized (recorderTask.lock) {
                    recorderTask.callback = null;
                    recorderTask.buffers.clear();
                }
                return;
            }
            case 3: {
                androidx.core.widget.ContentLoadingProgressBar.a(((ContentLoadingProgressBar) this.target));
                return;
            }
            case 4: {
                DeviceProfileWriter deviceProfileWriter = new DeviceProfileWriter();
                Context context = (Context) this.target;
                // Runs with the Context given as target; MainActionRunnable id 3 starts this case
                // on a single background thread.
                androidx.profileinstaller.c_2.b(context, deviceProfileWriter, androidx.profileinstaller.c_2.a_6, false);
                return;
            }
            case 6: {
                MarketCommentManager marketCommentManager = (MarketCommentManager) this.target;
                marketCommentManager.getClass();
                if (MarketCommentManager.isCommentShown()) {
                    marketCommentManager.mainHandler.post(new androidx.activity.d_2(marketCommentManager, 4));
                }
                return;
            }
            case 7: {
                Toast.makeText(((CustomerServiceHelper) this.target).context, "未安装微信，无法添加客服微信", 0).show();
                return;
            }
            case 8: {
                ((CreateMusicResultObserver) this.target).fragment.tipTextView.setTextNow("");
                return;
            }
            case 9: {
                ((OpenSmearCallback) this.target).activity.loadingPopup.e();
                return;
            }
            case 10: {
                CalnoVikModeUploadWidget calnoVikModeUploadWidget = (CalnoVikModeUploadWidget) this.target;
                SceneAnimator.beginDelayed(calnoVikModeUploadWidget.binding.contentLayout, null);
                SceneAnimator.beginDelayed(calnoVikModeUploadWidget.playWidget, null);
                // Height -1 is MATCH_PARENT; the delayed transitions begun just before animate
                // this layout change.
                calnoVikModeUploadWidget.binding.contentLayout.getLayoutParams().height = -1;
                calnoVikModeUploadWidget.binding.contentLayout.requestLayout();
                return;
            }
            case 11: {
                MusicListCallback musicListCallback = (MusicListCallback) this.target;
                musicListCallback.fragment.loadingLayout.setVisibility(8);
                musicListCallback.fragment.listLayout.setVisibility(0);
                return;
            }
            case 12: {
                ((ExploreAdapter2.VideoPreparedListener) this.target).coverView.setVisibility(8);
                return;
            }
            case 13: {
                ((AutoDismissPopup.DismissCallback) this.target).outer.dismiss();
                return;
            }
            case 14: {
                Toast.makeText(((HistoryRecordDeleter.DeleteCallback) this.target).outer.context, "记录删除失败，请稍后重试", 0).show();
                return;
            }
            case 15: {
                AiChangeBoardListActivityV2 aiChangeBoardListActivityV2 = (AiChangeBoardListActivityV2) this.target;
                // Moves the list to the adapter's selected position.
                aiChangeBoardListActivityV2.recyclerView.f0(aiChangeBoardListActivityV2.adapter.selectedPosition);
                return;
            }
            case 16: {
                ((ScrollOnTrueObserver) this.target).listFragment.binding.scrollView.smoothScrollTo(0, 0);
                return;
            }
            case 17: {
                Toast.makeText(((SecondCalnoVikGuideActivity.BackPressCallback) this.target).outer, "再按一次退出", 0).show();
                return;
            }
            default: {
                ((MelteFenVideoPlayActivity) this.target).downloadFailedView.setVisibility(8);
            }
        }
    }

}
