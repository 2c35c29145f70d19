/*
 * Passes a voice-list response's code, list and message to the view. A code-0 response is reported
 * under voice_list before the view is called. On failure, the view first gets code 0, a null list
 * and the message, and the report follows.
 */
package com.privatro.baselib.base

import app.adapter.BaseObserver
import com.privatro.baselib.entities.BellaRioEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class VoiceListCallbackWrapper(view: Contact.VoiceListDataView) : BaseObserver<Any>(view) {
    private val voiceListView: Contact.VoiceListDataView = view

    override fun onSuccess(o: Any) {
        val bean = o as HttpResult<*>
        if (bean.code == 0) {
            UserManage.reportRequestError("voice_list", bean.msg, "&code=${0}")
        }

        voiceListView.onVoiceResult(bean.code, bean.result as List<BellaRioEntity>?, bean.msg)

    }
    override fun onFail(msg: String?) {
        voiceListView.onVoiceResult(0, null, msg)

        UserManage.reportRequestErrorShort("voice_list", msg)
    }
}
