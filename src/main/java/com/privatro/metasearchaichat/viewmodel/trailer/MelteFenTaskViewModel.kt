package com.privatro.metasearchaichat.viewmodel.trailer

import androidx.lifecycle.MutableLiveData
import app.adapter.BaseViewModel
import com.privatro.baselib.entities.trailer.MelteFenTaskEntity
import com.privatro.baselib.net.HttpResult

/**
 * Holds the result of starting a trailer task.
 */
class MelteFenTaskViewModel: BaseViewModel() {

  //说明：预告片任务结果
  val trailerTaskResult = MutableLiveData<HttpResult<MelteFenTaskEntity>>()

}
