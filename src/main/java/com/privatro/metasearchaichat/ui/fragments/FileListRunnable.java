package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

/**
 * After a file was removed from the picture chat's input, the file strip is redrawn and hidden
 * once it is empty.
 */
public final class FileListRunnable implements Runnable {
    public final PicChatFragment2 fragment;

    public FileListRunnable(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.fileAdapter.notifyDataSetChanged();
        fragment.viewBinding.rvFiles.setVisibility(fragment.fileAdapter.data.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
