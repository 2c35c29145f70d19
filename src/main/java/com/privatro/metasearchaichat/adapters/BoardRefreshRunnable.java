/*
 * A runnable whose kind field picks one of two UI updates. Kind 0 removes the item at index value
 * from a ChatAdapter and, if the list is then empty, tells the adapter's listener to stop
 * generating. Any other kind switches an AiChangeBoardListActivityV2 into its uploading state and
 * picks the status text from value. The target is cast according to kind, so callers must pass an
 * object of the matching type.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class BoardRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public BoardRefreshRunnable(int value, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatAdapter chatListAdapter = (ChatAdapter) this.target;
                chatListAdapter.removeItem(this.value);
                // This check runs after the removal, so removing the last item triggers
                // onStopGenerate. If there is no listener, the call is skipped.
                if (chatListAdapter.listener != null && chatListAdapter.data.size() == 0) {
                    chatListAdapter.listener.onStopGenerate();
                    return;
                }
                return;
            default:
                AiChangeBoardListActivityV2 aiChangeBoardListActivityV2 = (AiChangeBoardListActivityV2) this.target;
                int value = this.value;
                // The failure, violation, video and cover layers are all hidden, so only the
                // uploading layout is visible.
                aiChangeBoardListActivityV2.binding.uploadingLayout.setVisibility(View.VISIBLE);
                aiChangeBoardListActivityV2.binding.uploadFailedLayout.setVisibility(View.GONE);
                aiChangeBoardListActivityV2.binding.violationLayout.setVisibility(View.GONE);
                aiChangeBoardListActivityV2.videoView.setVisibility(View.GONE);
                aiChangeBoardListActivityV2.coverImage.setVisibility(View.GONE);
                // Value 1 selects the first message. Every other value, including 0, selects the
                // second.
                if (value == 1) {
                    aiChangeBoardListActivityV2.binding.statusText.setText("分镜重绘中\n大约需要30秒");
                    return;
                } else {
                    aiChangeBoardListActivityV2.binding.statusText.setText("动态画面生成中\n大约需要1分钟");
                    return;
                }
        }
    }
}
