/*
 * Runs one of two main-thread actions, chosen by a kind that each constructor fixes. Kind 0
 * handles the result of a share-file lookup, and any other kind applies one streamed chunk to the
 * drawing fragment. The four fields are reused by both kinds with different types, so run casts
 * target, text and payload back to the types that kind's constructor took.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

public final class ChatUiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final Object payload;

    /**
     * ShareResultCallback builds this with kind 0, and text holds the local path it received,
     * which may be empty.
     */
    public ChatUiRunnable(ShareResultCallback callback, String localPath, Activity activity) {
        kind = 0;
        target = callback;
        text = localPath;
        payload = activity;
    }

    /**
     * On the kind-1 path, run appends content to the prompt input, and on the final chunk it also
     * clears the busy flag and hides loading.
     */
    public ChatUiRunnable(AiDrawingFragment aiDrawingFragment, AiBaiduChatStreamResult message, String content) {
        kind = 1;
        target = aiDrawingFragment;
        payload = message;
        text = content;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // 分享
                ShareResultCallback callback = (ShareResultCallback) target;
                String localPath = text;
                Activity activity = (Activity) payload;
                // An empty or null path means there is no file to open, so a share-failure toast
                // is posted instead of handing the file to another app.
                if (!TextUtils.isEmpty(localPath)) {
                    StoragePermissionManager.getInstance().openVideoByOtherApp(localPath);
                } else {
                    activity.runOnUiThread(new ShareFailToastRunnable(activity));
                }
                break;
            }
            default: {
                AiDrawingFragment aiDrawingFragment = (AiDrawingFragment) target;
                AiBaiduChatStreamResult message = (AiBaiduChatStreamResult) payload;
                String content = text;

                // Every chunk sets the flag, and only a chunk with is_end set clears it, so the
                // fragment stays busy until the end chunk arrives.
                aiDrawingFragment.isBusy = true;

                if (message.is_end) {
                    aiDrawingFragment.isBusy = false;

                    aiDrawingFragment.hideLoading();

                    UserManage.recordFuncUse(UserManage.behaviorFuncIdC);

                    int funcUseCount = UserManage.getFuncUseCount(UserManage.behaviorFuncIdC);
                    // The use count was just incremented by recordFuncUse, and the toast showing
                    // it appears only when the channel equals this one value.
                    if (UserManage.getUmChannel().equals("lanvanor")) {
                        Toast.makeText(aiDrawingFragment.fragmentActivity, "随机灵感使用次数 = " + funcUseCount, Toast.LENGTH_SHORT).show();
                    }
                }

                // 更新 promptInput
                aiDrawingFragment.binding.promptInput.append(content);
                break;
            }
        }
    }
}
