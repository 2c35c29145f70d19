/*
 * Handles replies posted to the view model's enhanceResult. Code 1 calls dispatchLoading on
 * FragmentCallbackManager and then reloads the first history page; any other code shows the
 * server's message.
 */
package app.elmeto;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.HttpResult;

public final class DeleteSuccessObserver implements Observer {
    public final AiPicEnhanceHistoryFragment fragment;

    public DeleteSuccessObserver(AiPicEnhanceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult bean = (HttpResult) result;
        // A reply with a null payload is dropped even when its code is 1.
        if (bean != null && bean.result != null) {
            if (bean.code == 1) {
                FragmentCallbackManager instance = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_PIC_ENHANCE.id;
                instance.dispatchLoading();
                fragment.viewModel.loadHistory("");
            } else {
                Toast.makeText(fragment.fragmentActivity, bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
