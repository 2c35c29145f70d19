package com.privatro.libaipicmosaic.vm;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicmosaic.entities.PelviNorStartTaskEntity;

import app.adapter.BaseViewModel;

/**
 * Holds the parsed start-task result; a null value means the request or the parse failed.
 */
public final class MosaicTaskViewModel extends BaseViewModel {
    public MutableLiveData<HttpResult<PelviNorStartTaskEntity>> taskResult = new MutableLiveData<>();
}
