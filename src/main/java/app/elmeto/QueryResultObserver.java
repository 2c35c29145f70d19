/*
 * Handles progress replies for an enhancement task. While getIsInlineOrBorn is true for the
 * reply's data another query is scheduled; otherwise the history reloads from its first page and
 * FragmentCallbackManager.dispatchLoading is called. A reply with any code other than 1 shows the
 * server's message and schedules nothing, which ends the polling.
 */
package app.elmeto;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;
import app.binding2.HistoryFragmentBinding;
import app.util.DelayedQueryRunnable;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicenhance.entities.AiPicQueryEntity;

public final class QueryResultObserver implements Observer {
    public final AiPicEnhanceHistoryFragment fragment;

    public QueryResultObserver(AiPicEnhanceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult body = (HttpResult) result;
        if (body != null) {
            if (body.code == 1) {
                // With code 1 the payload is read without a null check, so a successful reply must
                // carry an AiPicQueryEntity.
                AiPicQueryEntity data = (AiPicQueryEntity) body.result;
                if (data.getIsInlineOrBorn()) {
                    // Still processing: query again after a second
                    HistoryFragmentBinding historyFragmentBinding = fragment.binding;
                    // Posted on the grid view with this observer and the reply data, so the repeat
                    // runs on the main thread.
                    historyFragmentBinding.historyList.postDelayed(new DelayedQueryRunnable(4, this, data), 1000L);
                } else {
                    fragment.viewModel.loadHistory("");
                    FragmentCallbackManager instance = FragmentCallbackManager.getInstance();
                    int id = AiFeatureTab.AI_PIC_ENHANCE.id;
                    instance.dispatchLoading();
                }
            } else {
                Toast.makeText(fragment.fragmentActivity, body.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
