/*
 * Builds a form request from the last saved trailer settings and posts it to the trailer start
 * endpoint. StartTrailerTaskCallback receives the response and writes trailerTaskResult, which is
 * what observers read. Each call of startTrailerTask sends a new request.
 */
package com.privatro.metasearchaichat.viewmodel.trailer

import androidx.lifecycle.MutableLiveData
import app.adapter.BaseViewModel
import com.privatro.baselib.entities.trailer.MelteFenTaskEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.ApiConstant
import com.privatro.baselib.net.DataService
import com.privatro.baselib.net.HttpResult
import okhttp3.FormBody

class MelteFenTaskViewModel: BaseViewModel() {

  //说明：预告片任务结果
  val trailerTaskResult = MutableLiveData<HttpResult<MelteFenTaskEntity>>()

  /**
   * Starts the trailer from the stored trailer settings once every chosen material passed its
   * check: the pictures by their checked url, the videos by their uploaded url. The answer reaches
   * trailerTaskResult through StartTrailerTaskCallback.
   */
  fun startTrailerTask() {
    val set = UserManage.getLastTrailerSet()
    // Items that are neither image nor video are dropped, and selection order is kept; an image
    // sends its picUrlEntity url and a video its frameCheckUrlEntity videoUrl.
    val materials = set.trailerSelectList
      .filter { it.isImageType || it.isVideoType }
      .map { if (it.isImageType) it.picUrlEntity.url else it.frameCheckUrlEntity.videoUrl }
    // Null text settings are sent as empty strings, and numeric ids and sizes go through toString;
    // materials travels as one JSON array string.
    val body = FormBody.Builder()
      .add("acsparam", BaseViewModel.getAcsParam())
      .add("appCode", "deepai")
      .add("script", set.trailerScript ?: "")
      .add("materials", repository.toJson(materials))
      .add("bgmId", set.bgmId.toString())
      .add("voiceId", set.voiceId.toString())
      .add("voiceEmotion", set.speechEmotion ?: "")
      .add("voicePitch", set.speechPitch ?: "")
      .add("voiceSpeed", set.speechSpeed ?: "")
      .add("subtitlePosition", set.subtitlePosition.toString())
      .add("subtitleSize", set.subtitleSize.toString())
      .add("subtitleInnerColor", set.fontColor ?: "")
      .add("subtitleOutColor", set.borderColor ?: "")
      .add("videoSize", set.videoSizeId.toString())
      .build()
    // The response goes to StartTrailerTaskCallback, which posts to trailerTaskResult, so this
    // method returns nothing.
    DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.TRAILER_START_TASK, body, StartTrailerTaskCallback(this))
  }

}
