/*
 * Delivers the inspiration theme list for theme to the data view. On code 0 or a failed request,
 * the list comes from UserManage.getIdeaThemes(theme) instead and the error is reported. A failure
 * reaches the view as code 0.
 */
package app.adapter

import com.privatro.baselib.entities.AiBoxIdeaThemeEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class InspirationThemeObserver(
  val dataView: Contact.InspirationThemeListDataView,
  val theme: String
) :
  BaseObserver<Any?>(dataView) {
  override fun onSuccess(any: Any?) {
    any as HttpResult<*>
    var data = any.result as List<AiBoxIdeaThemeEntity>?
    if (any.code == 0) {
      // For code 0 the server's result is replaced.
      data = UserManage.getIdeaThemes(theme)
      UserManage.reportRequestError(
        "inspiration_theme_list",
        any.msg,
        "&code=" + any.code
      )
    }
    dataView.onInspirationThemeListResult(any.code, data, any.msg)
  }

  override fun onFail(message: String?) {
    val data = UserManage.getIdeaThemes(theme)
    dataView.onInspirationThemeListResult(0, data, message)
    UserManage.reportRequestErrorShort(
      "inspiration_theme_list",
      message
    )
  }
}
