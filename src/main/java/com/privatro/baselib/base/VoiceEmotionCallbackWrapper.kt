/*
 * Forwards a timbre-emotion response to the callback as its code and emotion list. A code-0
 * response is also reported under query_timbre_emotion after the callback has run. A failure
 * passes code 0 and a null list, then reports the message.
 */
package com.privatro.baselib.base

import app.adapter.BaseObserver
import com.privatro.baselib.entities.AiBoxEmotionEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class VoiceEmotionCallbackWrapper(view: Contact.VoiceEmotionCallback) : BaseObserver<Any>(view) {
    private val callback: Contact.VoiceEmotionCallback = view

    override fun onSuccess(o: Any) {
        val bean = o as HttpResult<*>
        // A null result passes through as a null list; the cast does not check the element type.
        callback.onVoiceEmotionResult(bean.code, bean.result as List<AiBoxEmotionEntity>?)

        if (bean.code == 0) {
            UserManage.reportRequestError("query_timbre_emotion", bean.msg, "&code=${0}")
        }
    }
    override fun onFail(msg: String?) {
        callback.onVoiceEmotionResult(0, null)

        UserManage.reportRequestErrorShort("query_timbre_emotion", msg)
    }
}
