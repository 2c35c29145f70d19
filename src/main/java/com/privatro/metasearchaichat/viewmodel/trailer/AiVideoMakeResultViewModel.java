package com.privatro.metasearchaichat.viewmodel.trailer;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.net.HttpResult;

import json.JsonParser;

import app.adapter.BaseViewModel;

public final class AiVideoMakeResultViewModel extends BaseViewModel {
    /**
     * Exposed so the request callback can parse with the same parser the base view model holds.
     */
    public final JsonParser service = getRepository();
    public MutableLiveData<HttpResult<MelteFenDetailEntity>> resultData = new MutableLiveData<>();
}
