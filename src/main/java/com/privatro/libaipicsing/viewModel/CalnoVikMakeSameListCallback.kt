/*
 * Feeds AiPicSingViewModel.makeSameListLiveData with the parsed make-same list, or with null when
 * the request fails.
 */
package com.privatro.libaipicsing.viewModel

import viewmodel.AiPicSingViewModel
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity

class CalnoVikMakeSameListCallback(val viewModel: AiPicSingViewModel) : RequestCallback() {
    override fun onFailed(message: String?) {
        viewModel.makeSameListLiveData.postValue(null)
    }

    override fun onSuccess(json: String?) {
        val result =
            viewModel.repository.fromJson<HttpResult<List<CalnoVikMkSameEntity>>>(
                json,
                object : TypeToken<HttpResult<List<CalnoVikMkSameEntity>>>() {}.type,
            )
        // A null parse is also posted as null, so observers treat it like a transport failure; a
        // parsed result is passed on without checking its code.
        if (result == null) {
            viewModel.makeSameListLiveData.postValue(null)
            return
        }

        viewModel.makeSameListLiveData.postValue(result)
    }

}
