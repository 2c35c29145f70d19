/*
 * After a successful request, this asks the presenter to fetch user info again, but only when
 * featureId is the drawing or music feature id. Other ids and failures do nothing.
 */
package com.privatro.baselib.base

import app.adapter.BaseObserver
import app.adapter.BaseView
import app.aitool.model.AiFeatureTab
import com.privatro.baselib.net.HttpResult

class DrawingMusicCallbackWrapper(
    view: BaseView?,
    val featureId: Int,
    val presenter: BasePresenter
) : BaseObserver<Any>(view) {

    override fun onSuccess(o: Any) {
        val bean = o as HttpResult<*>

        if (featureId == AiFeatureTab.AI_DRAWING.id || featureId == AiFeatureTab.AI_MUSIC.id) {
            presenter.fetchUserInfo(null)
        }
    }

    override fun onFail(msg: String?) {

    }
}
