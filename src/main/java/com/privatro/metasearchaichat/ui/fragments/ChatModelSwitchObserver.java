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
        Log.d("dev", "getToPicChatFragmentLiveData");
        if (UserManage.getUserBean().currentModelType == 0) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
            fragment.voiceViewModel.setInputText("");
            // The input of the view model that was left is cleared, so old text does not appear in
            // the new page.
            fragment.voiceViewModel.inputLiveData.postValue("");
        } else if (UserManage.getUserBean().currentModelType == 1) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
            fragment.voiceViewModel.setInputText("");
            fragment.voiceViewModel.inputLiveData.postValue("");
        } else if (UserManage.getUserBean().currentModelType == 2) {
            fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment2.class, fragment.binding.searchTopBooks.getId());
            fragment.imageViewModel.setInputText("");
            fragment.imageViewModel.inputLiveData.postValue("");
        }
        // The trigger value is always reset, including for an unknown model type, so the same
        // event is not handled twice.
        fragment.sharedViewModel.toPicChatLiveData.postValue("");
    }
}
