/*
 * Sends form POST requests that start a music task, either from a short inspiration or from full
 * lyrics, and hands each answer to its own LiveData. The idea request is handled inline; the
 * lyrics request is handled by MajorTaskCallback, which writes back into this view model. Both
 * paths parse the reply as HttpArgResult<BeltaRaTaskEntity, Int> through repository. They set args
 * to 0 for an idea result and 1 for a lyrics result, and post null when the request fails or the
 * reply does not parse.
 */
package com.privatro.libaimusic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.BeltaRaTaskEntity
import com.privatro.baselib.net.DataService
import com.privatro.baselib.net.HttpArgResult
import com.privatro.baselib.net.RequestCallback
import okhttp3.FormBody
import app.adapter.BaseViewModel

class BeltaRaTaskViewModel : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    /**
     * Posts only the inspiration text, plus the same fixed fields the lyrics request sends
     * (absoluteMusic 2, acsparam, appCode). The answer always lands in ideaResult.
     */
    fun startIdeaTask(ideaContent: String) {
        val body = FormBody.Builder()
            .add("absoluteMusic", 2.toString())
            .add("acsparam", getAcsParam())
            .add("appCode", "deepai")
            .add("inspiration", ideaContent).build()
        DataService.postEnqueue(
            "https://app.example/papp/ai_audio/inspiration/start_task",
            body,
            object : RequestCallback() {
                override fun onSuccess(t: String?) {
                    val res =
                        repository.fromJson<HttpArgResult<BeltaRaTaskEntity, Int>>(
                            t, object :
                                TypeToken<HttpArgResult<BeltaRaTaskEntity, Int>>() {}.type
                        )
                    // An unparsable reply is posted as null, just like a network failure, so
                    // observers handle one empty case.
                    if (res == null) {
                        ideaResult.postValue(null)
                        return
                    }
                    // args marks the source of the result, 0 for an idea task; MajorTaskCallback
                    // sets 1 for the lyrics task.
                    res.args = 0
                    ideaResult.postValue(res)
                }

                override fun onFailed(message: String?) {
                    ideaResult.postValue(null)
                }
            })
    }

    /**
     * Starts a song from the lyrics screen: the chosen style as a description, the inspiration,
     * the lyrics and the title. MajorTaskCallback posts the answer to majorResult.
     */
    fun startMajorTask(
        description: String,
        inspiration: String,
        songWords: String,
        musicName: String,
        userClick: Boolean
    ) {
        // userClick is sent as the string "1" for true and "0" for false.
        val body = FormBody.Builder()
            .add("absoluteMusic", 2.toString())
            .add("acsparam", getAcsParam())
            .add("appCode", "deepai")
            .add("description", description)
            .add("inspiration", inspiration)
            .add("lyrics", songWords)
            .add("title", musicName)
            .add("userClick", if (userClick) "1" else "0").build()
        // The callback keeps a reference to this view model so it can post to majorResult.
        DataService.postEnqueue(
            "https://app.example/papp/ai_audio/master/start_task",
            body,
            MajorTaskCallback(this)
        )
    }

    /**
     * Property initializers run after the init block, in declaration order, so both LiveData exist
     * before any request method can be called. Both are filled with postValue, so the network
     * callbacks can set them from their own thread.
     */
    val ideaResult = MutableLiveData<HttpArgResult<BeltaRaTaskEntity, Int>>()
    val majorResult = MutableLiveData<HttpArgResult<BeltaRaTaskEntity, Int>>()
}
