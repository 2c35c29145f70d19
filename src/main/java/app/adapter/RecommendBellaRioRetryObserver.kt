/*
 * Delivers the query_recommend_audio code and list to the callback before reporting code 0 as an
 * error. A failure reaches the callback as code 0 with no list.
 */
package app.adapter

import com.privatro.baselib.entities.BellaRioEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class RecommendBellaRioRetryObserver(val callback: Contact.RecommendBellaRioCallback) :
  BaseObserver<Any?>(callback) {
  override fun onSuccess(any: Any?) {
    any as HttpResult<*>
    callback.onRecommendBellaRioResult(any.code, any.result as List<BellaRioEntity>?)
    if (any.code == 0) UserManage.reportRequestError(
      "query_recommend_audio",
      any.msg,
      "&code=" + any.code
    )
  }

  override fun onFail(message: String?) {
    callback.onRecommendBellaRioResult(0, null)
    UserManage.reportRequestErrorShort(
      "query_recommend_audio",
      message
    )
  }
}
