package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;

/**
 * Swaps the child fragment to match the user's current model type. Types 0 and 1 both use
 * PicChatFragment and type 2 uses PicChatFragment2.
 */
public final class ChatModelSwitchObserver implements Observer {
    public final ChatManageFragment fragment;

    public ChatModelSwitchObserver(ChatManageFragment chatManageFragment) {
        this.fragment = chatManageFragment;
    }

    @Override
    public final void onChanged(Object s) {
        String str = (String) s;
        if ("".equals(str)) {
            return;
        }
        Log.d("dev", "getToPicChatFragmentLiveData");
        if (UserManage.getUserBean().currentModelType == 0) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
            fragment.voiceViewModel.createContext("");
            // A new context is created, and the last create-context result of the view model is
            // cleared, so the new page does not replay an old one.
            fragment.voiceViewModel.buttonResult.postValue("");
        } else if (UserManage.getUserBean().currentModelType == 1) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
            fragment.voiceViewModel.createContext("");
            fragment.voiceViewModel.buttonResult.postValue("");
        } else if (UserManage.getUserBean().currentModelType == 2) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment2.class, fragment.binding.searchTopBooks.getId());
            fragment.imageViewModel.createContext("");
            fragment.imageViewModel.lastError.postValue("");
        }
        // The trigger value is always reset, including for an unknown model type, so the same
        // event is not handled twice.
        fragment.sharedViewModel.toPicChatLiveData.postValue("");
    }
}
