/*
 * Delivers a task-submission outcome to DallaVoDataViewModel.makeTaskLiveData: null when the
 * transport fails, otherwise the parsed HttpResult with its string payload, posted whether or not
 * its code signals success.
 */
package com.privatro.libaiperson.vm

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback

class DallaVoMakeTaskCallback(val viewModel: DallaVoDataViewModel) : RequestCallback() {
    override fun onFailed(message: String?) {
        viewModel.makeTaskLiveData.postValue(null)
    }

    override fun onSuccess(json: String?) {
        val type = object : TypeToken<HttpResult<String>>() {

        }.type
        val result = viewModel.repository.fromJson<HttpResult<String>>(json, type)
        viewModel.makeTaskLiveData.postValue(result)
    }
}
