package app.render3;

import android.widget.Toast;

import app.aigc.ReplaceOrderCallback;
import app.guide.AiGuideRadioFragment;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.metasearchaichat.manage.StoragePermissionManager;
import com.privatro.metasearchaichat.ui.AiPicExampleDownloadCallback;
import com.privatro.metasearchaichat.ui.DeepAiHistoryPagerActivity;
import com.privatro.metasearchaichat.ui.DeepAiTabListener;

import renewal.RenewalUnsubscribeFragment;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class ReplaceOrderFailedTask implements Runnable {
    public final Object target;
    public final int actionId;

    public ReplaceOrderFailedTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                // The replace-order request failed: its observers get the error.
                ((ReplaceOrderCallback) this.target).viewModel.orderError.setValue("网络请求失败，请稍后重试");
                return;
            case 4:
                // The test words are shown at once, so no answer is waited for.
                ((BeltaRaScriptAnswerActivity) this.target).hideLoading();
                return;
            case 6: {
                // The permission answer is in: the tip above the system dialog goes.
                StoragePermissionManager manager = (StoragePermissionManager) this.target;
                if (manager.tipWindow != null) {
                    manager.tipWindow.dismiss();
                }
                return;
            }
            case 7: {
                // The example could not be downloaded after the retries.
                AiPicExampleDownloadCallback callback = (AiPicExampleDownloadCallback) this.target;
                callback.activity.hideLoading();
                Toast.makeText(callback.activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                // The selected tab is scrolled into view.
                DeepAiHistoryPagerActivity activity = ((DeepAiTabListener) this.target).activity;
                activity.tabLayout.setScrollPosition(activity.currentPosition, 0.0F, true);
                return;
            }
            case 12:
                // An option was chosen: the guide goes on to its next page.
                if (UserManage.tCallback != null) {
                    UserManage.tCallback.onIndex(2);
                }
                return;
            case 13:
                // Refundable: the button offers the upgrade.
                ((RenewalUnsubscribeFragment) this.target).binding.tvCwNormal.setText("升级永久会员");
                return;
            default:
        }
    }
}
