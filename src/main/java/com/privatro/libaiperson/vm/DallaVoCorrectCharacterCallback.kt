/*
 * Reports a correction request's outcome on DallaVoCorrectViewModel.resultLiveData as a string, so
 * observers handle one value type in every case.
 */
package com.privatro.libaiperson.vm

import dallavo.DallaVoCorrectViewModel
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback

class DallaVoCorrectCharacterCallback(val viewModel: DallaVoCorrectViewModel) :
    RequestCallback() {
    override fun onFailed(message: String?) {
        viewModel.resultLiveData.postValue("")
    }

    override fun onSuccess(json: String?) {
        val type = object : TypeToken<HttpResult<String>>() {

        }.type
        val result = viewModel.repository.fromJson<HttpResult<String>>(json, type)
        // An empty string stands for a transport failure, an unparsed body and a code of 0 alike;
        // any other code posts result.result.
        if (result == null || result.code == 0) {
            viewModel.resultLiveData.postValue("")
            return
        }
        val resultId = result.result
        viewModel.resultLiveData.postValue(resultId)
    }
}
