/*
 * Passes the bgm_list response code, result list and message to the data view, and reports code 0
 * as a request error. A failed request reaches the view as code 0 with no list.
 */
package app.adapter

import com.privatro.baselib.entities.BellaRioEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class BgmListObserver(val dataView: Contact.BgmListDataView) : BaseObserver<Any?>(dataView) {
  override fun onSuccess(any: Any?) {
    any as HttpResult<*>
    if (any.code == 0) {
      UserManage.reportRequestError(
        "bgm_list",
        any.msg,
        "&code=" + any.code
      )
    }
    dataView.onBgmResult(any.code, any.result as List<BellaRioEntity>?, any.msg)
  }

  override fun onFail(message: String?) {
    dataView.onBgmResult(0, null, message)
    UserManage.reportRequestErrorShort(
      "bgm_list",
      message
    )
  }
}
