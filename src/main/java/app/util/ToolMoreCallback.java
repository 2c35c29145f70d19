/*
 * Answers a screen's top-bar history tap and a delete confirmation, and each method acts only for
 * its own kind: 7 for history, 6 for the confirm, while any other kind does nothing. The history
 * path opens the change history page with the list's task id and its selected frame. The confirm
 * path shows loading, posts a form naming the picture, and decides success on the network callback
 * thread. The failure, rejected and success branches each go back to the main thread to hide the
 * loading, then show a toast or close the page with RESULT_OK.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import java.io.IOException;

import json.JsonParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * A screen's answer to its top bar or more menu, chosen by kind: 7 opens the storyboard frame's
 * change history; 6 deletes the enhanced picture once the delete is confirmed.
 */
public final class ToolMoreCallback implements AiBoxTopBarView.OnHistorySkipListener, PopDeleteRemind.DeleteRemindCallback {
    public final Object target;
    public final int kind;

    /**
     * The target's type must match the kind: AiChangeBoardListActivityV2 for 7 and
     * AiPicEnhancePicDetailActivity for 6, or the cast fails when the callback fires.
     */
    public ToolMoreCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onHistorySkip() {
        if (kind == 7) {
            AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) target;
            Intent intent = new Intent(activity, AiChangeBoardHistoryActivity.class);
            intent.putExtra("KEY_TASK_ID", activity.taskId);
            // Passes the frame now shown in the preview, so the history page opens on that frame.
            intent.putExtra("KEY_BUNDLE_DATA", activity.selectedEntity);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onConfirm() {
        if (kind != 6) {
            return;
        }
        AiPicEnhancePicDetailActivity activity = (AiPicEnhancePicDetailActivity) target;
        activity.showLoading();
        // ids carries the one picture's id as text, so id 42 is sent as "42".
        FormBody body = new FormBody.Builder()
                .add("acsparam", AttributionHelper.getEncryptedParams())
                .add("appCode", "deepai")
                .add("ids", String.valueOf(activity.historyItem.id))
                .build();
        DataService.postEnqueue("https://api.backend.example/aicamera/enhance/del", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the view work is posted to the UI
                // thread.
                activity.runOnUiThread(() -> {
                    activity.hideLoading();
                    Toast.makeText(activity, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
            }

            // A non-success status short-circuits, so its body is never parsed: HTTP 500 goes
            // straight to the failure toast, and so does HTTP 200 with a code of 0.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Deleted only when the status is a success and the answer's code is 1.
                boolean ok = response.isSuccessful()
                        && new JsonParser().fromJson(response.body().string(), HttpResult.class).code == 1;
                // Closing the response releases its connection, whether or not the body was read.
                response.close();
                if (!ok) {
                    activity.runOnUiThread(() -> {
                        activity.hideLoading();
                        Toast.makeText(activity, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }
                // Deleted: the list behind is told to refresh, and the picture closes.
                activity.runOnUiThread(() -> {
                    activity.hideLoading();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                });
            }
        });
    }
}
