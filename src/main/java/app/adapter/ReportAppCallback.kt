/*
 * Logs the outcome of the tracker report. Any response, whatever its HTTP status, sets
 * is_report_app in the shared preferences; a failure only logs.
 */
package app.adapter

import androidx.core.content.edit
import logging.Logger2
import com.privatro.baselib.utils.SpConfig
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ReportAppCallback : Callback {
  override fun onFailure(call: Call, e: IOException) {
    Logger2.logError("tracker report app 请求失败")
  }

  override fun onResponse(call: Call, response: Response) {
    val json = response.body!!.string()
    Logger2.logInfo("tracker report app 请求成功 json -> $json")
    SpConfig.getPrefs().edit {
      putBoolean("is_report_app", true)
    }
  }
}
