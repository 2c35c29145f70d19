/*
 * Whatever the string value, each change opens the second chat fragment's more panel: the expand
 * icon is shown with the delete image, and both the panel and the keyboard mask become visible.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class EmptyStateObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment2 mainChatFragment;

    public EmptyStateObserver(PicChatFragment2 picChatFragment2) {
        this.mainChatFragment = picChatFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        PicChatFragment2 picChatFragment2 = this.mainChatFragment;
        // 0 is android.view.View.VISIBLE.
        picChatFragment2.viewBinding.ivExpand.setVisibility(android.view.View.VISIBLE);
        picChatFragment2.viewBinding.ivExpand.setImageResource(com.privatro.metasearchaichat.R.mipmap.upload_del_btn);
        picChatFragment2.viewBinding.clMorePanel.setVisibility(android.view.View.VISIBLE);
        picChatFragment2.viewBinding.vKeyboardMask.setVisibility(android.view.View.VISIBLE);
    }
}
