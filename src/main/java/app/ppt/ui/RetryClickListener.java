/*
 * Resubmits a failed PPT task when its retry button is tapped, but only outside selection mode and
 * with a callback set. After the feature check passes, it does one of two things. If the user
 * already has a task in making, it shows the fragment's reminder popup. Otherwise it turns on the
 * view model's loading flag and posts a retry request with this task's id, and PlainCallback takes
 * the reply.
 */
package app.ppt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.aigc.AigcTaskViewModel;
import app.aigc.PlainCallback;
import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;
import app.util.ActivityContextHelper;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FuncPermChecker;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.pop.PopPPTMakingRemind;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;

public final class RetryClickListener implements View.OnClickListener {
        public final ElvoLiaTaskEntity task;
        public final HistoryAdapter adapter;
        public RetryClickListener(HistoryAdapter adapter, ElvoLiaTaskEntity item) {
            this.adapter=adapter;
            task = item;
        }

        @Override
        public void onClick(View view_control) {
            if (!adapter.selectionMode && adapter.callback != null) {
                ElvoLiaHistoryFragment fragment = (ElvoLiaHistoryFragment) adapter.callback;
                Context context = (Context) ActivityContextHelper.checkNotNull(fragment.activity);
                // When the feature is used up (checkFuncUsable answers true), the tap does nothing.
                if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
                    // 已有制作中的任务时提示，否则重新提交任务
                    if (!TextUtils.isEmpty(UserManage.getUserBean().making_ppt_taskId)) {
                        // The popup is created once and stored on the fragment, so later taps
                        // reuse the same instance.
                        if (fragment.makingRemindPop == null) {
                            fragment.makingRemindPop = new PopPPTMakingRemind(fragment.activity);
                        }
                        fragment.makingRemindPop.showPopupWindow();
                    } else {
                        AigcTaskViewModel viewModel = fragment.viewModel;
                        String taskId = task.taskId;
                        // Loading is set before the request is enqueued. setValue needs the main
                        // thread, which a click handler runs on.
                        viewModel.loading.setValue(Boolean.TRUE);
                        // The form carries encrypted common info under acsparam, the appCode and
                        // this row's taskId.
                        DataService.postEnqueue("https://api.example/papp/ai_ppt/retry_task",
                                com.privatro.baselib.net.FormBodies.builder("acsparam",
                                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.appContext), "appCode", "YOUR_APP_CODE").add("taskId", taskId)
                                .build(), new PlainCallback(viewModel));
                    }
                }
            }
        }
    }
