/*
 * Turns the reply to the mosaic start-task request into an HttpResult of PelviNorStartTaskEntity
 * and publishes it on the owning view model's taskResult. A failed request and a null parse result
 * both publish null, so observers see null as the one failure signal.
 */
package com.privatro.libaipicmosaic.vm;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.libaipicmosaic.entities.PelviNorStartTaskEntity;

// 自定义回调类
public final class MosaicStartTaskCallback extends RequestCallback {
    public final MosaicTaskViewModel viewModel;

    public MosaicStartTaskCallback(MosaicTaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure, so the parser knows to build PelviNorStartTaskEntity for
        // the nested data.
        Type type = new TypeToken<HttpResult<PelviNorStartTaskEntity>>() {
        }.getType();
        HttpResult<PelviNorStartTaskEntity> entity = viewModel.getRepository().fromJson(json, type);
        if (entity == null) {
            viewModel.taskResult.setValue(null);
        } else {
            viewModel.taskResult.setValue(entity);
        }
    }

    @Override
    public final void onFailed(String err) {
        viewModel.taskResult.setValue(null);
    }
}
