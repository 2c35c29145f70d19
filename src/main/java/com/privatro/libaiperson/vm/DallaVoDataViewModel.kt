/*
 * Holds the LiveData fields that the character screens observe and sends the form POSTs that fill
 * them. Each request method builds a form with the fixed appCode and the encrypted attribution
 * parameters, then enqueues it through DataService. A callback then posts the outcome to one
 * LiveData field, so nothing is returned directly. Because postValue is used, results may come
 * from a background thread, and only the latest pending value reaches observers.
 */
package com.privatro.libaiperson.vm

import androidx.lifecycle.MutableLiveData
import app.app.AppInitializer
import app.adapter.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.net.DataService
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback
import com.privatro.baselib.utils.AttributionHelper
import com.privatro.libaiperson.entities.DallaVoCharacterEntity
import com.privatro.libaiperson.entities.DallaVoQueryCharEntity
import okhttp3.FormBody
import org.json.JSONObject

class DallaVoDataViewModel : BaseViewModel() {
    /**
     * Set to null on transport failure, otherwise to the parsed list result, including results
     * whose code marks a server error.
     */
    val characterListLiveData = MutableLiveData<HttpResult<List<DallaVoCharacterEntity>>>()
    val characterQueryLiveData = MutableLiveData<HttpResult<DallaVoQueryCharEntity>>()
    val makeTaskLiveData = MutableLiveData<HttpResult<String>>()
    /**
     * Delete outcomes: a non-empty value is the deleted task id and an empty string means failure.
     * deleteCharacterTask writes here when usePrimary is false and to deleteResultAltLiveData when
     * it is true.
     */
    val deleteResultLiveData = MutableLiveData<String>()
    val deleteResultAltLiveData = MutableLiveData<String>()
    val taskStatusLiveData = MutableLiveData<String>()
    val copywritingTipsLiveData = MutableLiveData<HttpResult<List<String>>>()

    /**
     * Posts the user's characters through DallaVoCharacterListCallback.
     */
    fun getCharacterList() {
        AppInitializer.getCurrentActivity()
        // If no encrypted parameters are available, the !! throws NullPointerException here, so no
        // request is sent and no LiveData is updated; the other request methods behave the same
        // way.
        val encryptedParam = AttributionHelper.getEncryptedParams()
        val requestBody = FormBody.Builder()
            .add("appCode", "deepai")
            .add("param", encryptedParam!!)
            .build()
        DataService.postEnqueue(
            "https://backend.example/papp/listhumanfigure",
            requestBody,
            DallaVoCharacterListCallback(this)
        )
    }

    /**
     * Submits a video task for the character with the given text; DallaVoMakeTaskCallback posts the
     * answer.
     */
    fun makeTask(figureId: Int, text: String) {
        AppInitializer.getCurrentActivity()
        val encryptedParam = AttributionHelper.getEncryptedParams()
        val requestBody = FormBody.Builder()
            .add("appCode", "deepai")
            .add("param", encryptedParam!!)
            .add("figureId", figureId.toString())
            .add("text", text)
            .build()
        DataService.postEnqueue(
            "https://backend.example/papp/submithumantask",
            requestBody,
            DallaVoMakeTaskCallback(this)
        )
    }

    /**
     * Posts the official copywriting tips, or null on transport failure.
     */
    fun getCopywritingTips() {
        AppInitializer.getCurrentActivity()
        val encryptedParam = AttributionHelper.getEncryptedParams()
        val requestBody = FormBody.Builder()
            .add("appCode", "deepai")
            .add("param", encryptedParam!!)
            .build()
        DataService.postEnqueue(
            "https://backend.example/papp/humancopywritingtips",
            requestBody,
            object : RequestCallback() {
                override fun onFailed(message: String?) {
                    copywritingTipsLiveData.postValue(null)
                }

                override fun onSuccess(json: String?) {
                    val type = object : TypeToken<HttpResult<List<String>>>() {

                    }.type
                    // The parsed result is posted even when its code marks a server error.
                    val result = repository.fromJson<HttpResult<List<String>>>(json, type)
                    copywritingTipsLiveData.postValue(result)
                }
            })
    }

    /**
     * Deletes a task and reports the outcome on one of two LiveData fields, chosen by usePrimary,
     * so two observers can track deletes separately. For example, usePrimary = true with taskId
     * "a1" posts "a1" to deleteResultAltLiveData on success and "" on any failure.
     */
    fun deleteCharacterTask(taskId: String, usePrimary: Boolean) {
        AppInitializer.getCurrentActivity()
        val encryptedParam = AttributionHelper.getEncryptedParams()
        val requestBody = FormBody.Builder()
            .add("appCode", "deepai")
            .add("param", encryptedParam!!)
            .add("taskId", taskId)
            .build()
        DataService.postEnqueue(
            "https://backend.example/papp/delhumanfigure",
            requestBody,
            object : RequestCallback() {
                override fun onFailed(message: String?) {
                    if (usePrimary) {
                        deleteResultAltLiveData.postValue("")
                    } else {
                        deleteResultLiveData.postValue("")
                    }
                }

                override fun onSuccess(json: String?) {
                    val type = object : TypeToken<HttpResult<JSONObject>>() {

                    }.type
                    val result = repository.fromJson<HttpResult<JSONObject>>(json, type)
                    // A null parse or a code of 0 counts as failure; any other code is taken as
                    // success without reading the JSONObject payload.
                    if (result == null || result.code == 0) {
                        if (usePrimary) {
                            deleteResultAltLiveData.postValue("")
                        } else {
                            deleteResultLiveData.postValue("")
                        }
                        return
                    }
                    // The posted id is the one passed in, not a value read from the response.
                    val resultTaskId = taskId
                    if (usePrimary) {
                        deleteResultAltLiveData.postValue(resultTaskId)
                    } else {
                        deleteResultLiveData.postValue(resultTaskId)
                    }
                }
            })
    }

    /**
     * Fetches one task's details. characterQueryLiveData gets null on transport failure, or else
     * the parsed result without any check of its code.
     */
    fun queryCharacterTask(taskId: String) {
        AppInitializer.getCurrentActivity()
        val encryptedParam = AttributionHelper.getEncryptedParams()
        val requestBody = FormBody.Builder()
            .add("appCode", "deepai")
            .add("param", encryptedParam!!)
            .add("taskId", taskId)
            .build()
        DataService.postEnqueue(
            "https://backend.example/papp/gethumanfigure",
            requestBody,
            object : RequestCallback() {
                override fun onFailed(message: String?) {
                    characterQueryLiveData.postValue(null)
                }

                override fun onSuccess(json: String?) {
                    val type = object : TypeToken<HttpResult<DallaVoQueryCharEntity>>() {

                    }.type
                    val result = repository.fromJson<HttpResult<DallaVoQueryCharEntity>>(json, type)
                    characterQueryLiveData.postValue(result)
                }
            })
    }
}
