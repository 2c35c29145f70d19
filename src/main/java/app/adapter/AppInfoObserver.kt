/*
 * Handles the getAppInfo response: on code 1 with a result it copies the model-day count and chat
 * check count onto the user bean from UserManage and saves it. Any other code, or a failed
 * request, is reported through UserManage.
 */
package app.adapter

import com.privatro.baselib.entities.AppInfoEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult

class AppInfoObserver(view: Contact.UserInfoDataView?) :
    BaseObserver<Any?>(view) { // getAppInfo
    override fun onSuccess(any: Any?) {
        val resp = any as HttpResult<*>
        when (resp.code) {
            1 -> {
                // A null result with code 1 is ignored and leaves the bean unchanged.
                val result = resp.result as AppInfoEntity?
                if (result != null) {
                    val bean = UserManage.getUserBean()
                    bean.useModelDays = "${result.useModelDays}"
                    bean.aichatCheckNum = result.aichatCheckNum
                    if (result.useModelDays > 0) {
                        // 判断当前渠道
                        if (UserManage.isSpecialChannel()) bean.useModelDays = "0.003"

                        val userBean = UserManage.getUserBean()
                        // Zero means no change time is set yet, so the first positive day count
                        // stamps the current time and later responses keep that time.
                        if (userBean.changeModelTime == 0L) {
                            userBean.changeModelTime = System.currentTimeMillis()
                            UserManage.saveUserBean()
                        }
                    }
                    UserManage.saveUserBean()
                }
            }

            else -> {
                UserManage.reportRequestError("getAppInfo", resp.msg, "&code=" + resp.code)
            }
        }
    }

    override fun onFail(message: String?) {
        UserManage.reportRequestErrorShort("getAppInfo", message)
    }
}
