/*
 * Shows the upload controls of the picture chat page whenever any value arrives, and ignores the
 * value itself.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.R;

public final class ImageVisibilityObserver implements Observer<String> {
    public final PicChatFragment fragment;

    public ImageVisibilityObserver(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        fragment.binding.addOptionIcon.setVisibility(View.VISIBLE);
        // The add icon is switched to the delete image at the same time as the upload panel and
        // click area become visible.
        fragment.binding.addOptionIcon.setImageResource(R.mipmap.upload_del_btn);
        fragment.binding.uploadPanel.setVisibility(View.VISIBLE);
        fragment.binding.clickSpace.setVisibility(View.VISIBLE);
    }
}
