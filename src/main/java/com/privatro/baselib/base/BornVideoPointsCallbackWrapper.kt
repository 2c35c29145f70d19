/*
 * Turns a points-calculation response into one call to onBornVideoPointsNeeded. Code 0 passes 0
 * with no entity and reports under calculate_points, and so does a failure. Any other code passes
 * that code with the entity.
 */
package com.privatro.baselib.base

import app.adapter.BaseObserver
import com.privatro.baselib.entities.AiBoxBornVideoPointsEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class BornVideoPointsCallbackWrapper(view: Contact.BornVideoPointsNeedCallback, val abbreviated: Int) : BaseObserver<Any>(view) {
    private val callback: Contact.BornVideoPointsNeedCallback = view

    override fun onSuccess(o: Any) {
        val bean = o as HttpResult<*>
        if (bean.code == 0) {
            callback.onBornVideoPointsNeeded(0, null, bean.msg)

            // The reported extra is always code 0, since only that branch reaches this call.
            UserManage.reportRequestError("calculate_points", bean.msg, "&code=${0}")
        } else {
            val result = bean.result as AiBoxBornVideoPointsEntity

            // For example, abbreviated 1 sets isAbbreviated to true, while 0 or 2 leaves it false.
            result.isAbbreviated = abbreviated == 1
            callback.onBornVideoPointsNeeded(bean.code, result, bean.msg)
        }
    }
    override fun onFail(msg: String?) {
        callback.onBornVideoPointsNeeded(0, null, msg)

        UserManage.reportRequestErrorShort("calculate_points", msg)
    }
}
