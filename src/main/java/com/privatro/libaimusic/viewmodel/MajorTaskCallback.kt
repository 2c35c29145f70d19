/*
 * Handles the reply to the lyrics request started by BeltaRaTaskViewModel.startMajorTask. It
 * parses the body with the view model's repository, tags the result with args 1 and posts it to
 * majorResult. It posts null when parsing yields nothing or the request fails.
 */
package com.privatro.libaimusic.viewmodel

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.BeltaRaTaskEntity
import com.privatro.baselib.net.HttpArgResult
import com.privatro.baselib.net.RequestCallback

class MajorTaskCallback(val viewModel: BeltaRaTaskViewModel) : RequestCallback() {
    override fun onSuccess(t: String?) {
        val res = viewModel.repository.fromJson<HttpArgResult<BeltaRaTaskEntity, Int>>(
            t,
            object :
                TypeToken<HttpArgResult<BeltaRaTaskEntity, Int>>() {}.type
        )
        if (res == null) {
            viewModel.majorResult.postValue(null)
            return
        }
        res.args = 1
        viewModel.majorResult.postValue(res)
    }

    override fun onFailed(message: String?) {
        viewModel.majorResult.postValue(null)
    }

}
