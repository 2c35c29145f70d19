package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PersonSearchCallback;
import com.privatro.metasearchaichat.ui.LikeStatusCallback;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class m_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public m_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 7:
                Toast.makeText((Activity) this.target, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            case 9:
                // The typed-out script contains banned wording.
                Toast.makeText((AiShortDramaMainActivity) this.target, "要生成的剧本内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            case 10:
                // No network: the failed page offers a retry.
                ((AiZaltaRelPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            case 11:
                Toast.makeText(((PersonSearchCallback) this.target).popup.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
                return;
            case 12: {
                // Shows the stored like state: a like marks the like button and hides dislike.
                QuataVikAnswerActivity activity = ((LikeStatusCallback) this.target).activity;
                if (activity.feedbackState == 1) {
                    activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_aianswer_nicemarked));
                    activity.binding.dislikeButton.setVisibility(View.GONE);
                    activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_aianswer_niceselected));
                    activity.binding.likeButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 14: {
                // The newest example is selected: the list scrolls to it.
                AiDrawingFragment fragment = (AiDrawingFragment) this.target;
                fragment.binding.historyList.scrollToPosition(fragment.historyAdapter.getItemCount() - 1);
                return;
            }
            case 15:
                // An option of the drawing guide was chosen: the guide goes on to its next page.
                if (UserManage.tCallback != null) {
                    UserManage.tCallback.onIndex(2);
                }
                return;
            case 16:
                // The audit failed: an empty result tells the observers.
                ((ImageAuditCallback) this.target).viewModel.resultJson.setValue(null);
                return;
            default:
        }
    }
}
