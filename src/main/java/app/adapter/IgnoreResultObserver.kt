/*
 * Casts any response to HttpResult, then discards it, and ignores failures.
 */
package app.adapter

import com.privatro.baselib.net.HttpResult

class IgnoreResultObserver(view: BaseView?) : BaseObserver<Any?>(view) {
  override fun onSuccess(any: Any?) {
    any as HttpResult<*>
  }

  override fun onFail(message: String?) {

  }
}
