/*
 * Handles the reply to the task-detail request: a failure posts null to the owner's resultData,
 * while a success parses the body with the owner's service parser and the $1$1 type token into
 * HttpResult<MelteFenDetailEntity> and posts that.
 */
package com.privatro.metasearchaichat.viewmodel.trailer;

import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;

public final class AiVideoMakeResultViewModel$1 extends RequestCallback {
    public final AiVideoMakeResultViewModel viewModel;

    public AiVideoMakeResultViewModel$1(AiVideoMakeResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailed(String error) {
        this.viewModel.resultData.postValue(null);
    }

    @Override
    public final void onSuccess(String body) {
        HttpResult result =
            (HttpResult) this.viewModel.service.fromJson(body, new AiVideoMakeResultViewModel$1$1().getType());
        this.viewModel.resultData.postValue(result);
    }
}
