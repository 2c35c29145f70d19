/*
 * Observable state for a video-frame flow, where VideoPromptCallback and VideoTaskCallback clear
 * loading and post into uploadResult and errorMessage.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.entities.AiVideoFramePromptEntity;
import com.privatro.baselib.net.HttpArgResult;

import app.adapter.BaseViewModel;

public final class VideoFrameViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<String> uploadResult = new MutableLiveData<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<HttpArgResult<AiVideoFramePromptEntity, Integer>> promptResult = new MutableLiveData<>();
}
