/*
 * Handles the trailer start response for MelteFenTaskViewModel. Request failures and bodies that
 * do not parse post null to trailerTaskResult and report an error. Parsed results are posted as
 * they are.
 */
package com.privatro.metasearchaichat.viewmodel.trailer

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.trailer.MelteFenTaskEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback

class StartTrailerTaskCallback(
  private val viewModel: MelteFenTaskViewModel
) : RequestCallback() {

  override fun onFailed(errorMsg: String?) {
    viewModel.trailerTaskResult.postValue(null)
    UserManage.reportRequestErrorShort("startTrailerTask", "&msg=$errorMsg")
  }

  override fun onSuccess(jsonString: String?) {
    val isEmpty = TextUtils.isEmpty(jsonString)
    // An empty or null body returns without posting anything, so observers see no update at all
    // rather than null.
    if (isEmpty) return
    checkNotNull(jsonString)
    // A non-JSON body containing "502" is dropped the same way.
    val is502 = !jsonString.trimStart().startsWith("{") && jsonString.contains("502")
    // For example "502 Bad Gateway" is dropped here, while a body starting with "{" is parsed even
    // if it contains 502.
    if (is502) return
    val type = object : TypeToken<HttpResult<MelteFenTaskEntity>>() {}.type
    val httpResult = viewModel.repository.fromJson<HttpResult<MelteFenTaskEntity>>(jsonString, type)
    if (httpResult == null) {
      viewModel.trailerTaskResult.postValue(null)
      UserManage.reportRequestErrorShort("startTrailerTask", "&msg=httpResult_is_null")
    } else {
      viewModel.trailerTaskResult.postValue(httpResult)
    }
  }

}
