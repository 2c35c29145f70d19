/*
 * Exposes story board history results as LiveData, which BoardHistoryCallback fills; a null value
 * marks a failed or unparsed request.
 */
package com.privatro.metasearchaichat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.adapter.BaseViewModel
import com.privatro.baselib.entities.AiStoryBoardHistoryEntity
import com.privatro.baselib.net.HttpResult

class AiBoardHistoryViewModel : BaseViewModel() {

  //说明：故事板历史记录
  @JvmField
  val historyResult = MutableLiveData<HttpResult<List<AiStoryBoardHistoryEntity>>>()

}
