/*
 * Handles replies posted to the view model's rawResult: code 1 reloads the history from its first
 * page, shows a success toast and calls dispatchLoading on FragmentCallbackManager, while any
 * other code shows the server's message. A null reply is ignored.
 */
package app.elmeto;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.HttpResult;

public final class DeleteResultObserver implements Observer {
    public final AiPicEnhanceHistoryFragment fragment;

    public DeleteResultObserver(AiPicEnhanceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult bean = (HttpResult) result;
        if (bean != null) {
            if (bean.code == 1) {
                fragment.viewModel.loadHistory("");
                Toast.makeText(fragment.fragmentActivity, "记录删除成功", Toast.LENGTH_SHORT).show();
                FragmentCallbackManager instance = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_PIC_ENHANCE.id;
                instance.dispatchLoading();
            } else {
                Toast.makeText(fragment.fragmentActivity, bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
