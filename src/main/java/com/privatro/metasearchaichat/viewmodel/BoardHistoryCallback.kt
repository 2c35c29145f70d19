/*
 * Parses the story board history response into an HttpResult and posts it to the
 * AiBoardHistoryViewModel's historyResult. Request failures and bodies that do not parse post
 * null, so observers must handle a null value.
 */
package com.privatro.metasearchaichat.viewmodel

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.AiStoryBoardHistoryEntity
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.net.RequestCallback

class BoardHistoryCallback(
  private val viewModel: AiBoardHistoryViewModel
) : RequestCallback() {

  override fun onFailed(errorMsg: String?) {
    viewModel.historyResult.postValue(null)
  }

  override fun onSuccess(jsonString: String?) {
    // The TypeToken keeps the generic HttpResult of list type that Gson needs to build the nested
    // entities.
    val type = object : TypeToken<HttpResult<List<AiStoryBoardHistoryEntity>>>() {}.type
    val httpResult = viewModel.repository.fromJson<HttpResult<List<AiStoryBoardHistoryEntity>>>(jsonString, type)
    if (httpResult == null) {
      viewModel.historyResult.postValue(null)
    } else {
      viewModel.historyResult.postValue(httpResult)
    }
  }

}
