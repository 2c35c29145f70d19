/*
 * Handles a make-task response for AiPicSingViewModel, posting null to makeTaskLiveData on
 * transport failure or an unparsed body.
 */
package com.privatro.libaipicsing.viewModel

import viewmodel.AiPicSingViewModel
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback

class CalnoVikMakeTaskCallback(val viewModel: AiPicSingViewModel) : RequestCallback() {
    override fun onFailed(message: String?) {
        viewModel.makeTaskLiveData.postValue(null)
    }

    override fun onSuccess(json: String?) {
        val result =
            viewModel.repository.fromJson<HttpResult<String>>(json, object : TypeToken<HttpResult<String>>() {}.type)
        if (result == null) {
            viewModel.makeTaskLiveData.postValue(null)
            return
        }

        // Any parsed result, whatever its code, raises the stored userSameNum by one and saves it
        // before posting. Observers therefore see a count that is already persisted; for example,
        // 4 becomes 5.
        val sameNum = UserManage.getUserBean().userSameNum + 1
        UserManage.getUserBean().userSameNum = sameNum
        UserManage.saveUserBean()
        viewModel.makeTaskLiveData.postValue(result)
    }
}
