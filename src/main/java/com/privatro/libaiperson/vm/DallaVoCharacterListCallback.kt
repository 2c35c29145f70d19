/*
 * Relays the character-list request's outcome to DallaVoDataViewModel.characterListLiveData. A
 * transport failure posts null. A success posts the HttpResult that the view model's repository
 * parses from the JSON body, without checking its code.
 */
package com.privatro.libaiperson.vm

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback
import com.privatro.libaiperson.entities.DallaVoCharacterEntity

class DallaVoCharacterListCallback(val viewModel: DallaVoDataViewModel) :
    RequestCallback() {
    override fun onFailed(message: String?) {
        viewModel.characterListLiveData.postValue(null)
    }

    override fun onSuccess(json: String?) {
        val type = object : TypeToken<HttpResult<List<DallaVoCharacterEntity>>>() {

        }.type
        val result = viewModel.repository.fromJson<HttpResult<List<DallaVoCharacterEntity>>>(json, type)
        viewModel.characterListLiveData.postValue(result)
    }
}
