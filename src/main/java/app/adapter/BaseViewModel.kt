/*
 * ViewModel base that holds a JsonParser, plus static helpers that return
 * AttributionHelper.getAcsParamEncode and run a UiAction on the current activity's UI thread.
 */
package app.adapter

import androidx.lifecycle.ViewModel
import app.app.AppInitializer
import json.JsonParser
import app.ui.UiAction
import app.util.RunOnUiRunnable
import com.privatro.baselib.utils.AttributionHelper

open class BaseViewModel : ViewModel() {
  val repository: JsonParser = JsonParser()

  companion object {
    @JvmStatic
    fun getAcsParam(): String {
      AppInitializer.getCurrentActivity()
      return AttributionHelper.getAcsParamEncode()
    }

    @JvmStatic
    fun runOnUiThread2(action: UiAction) {
      AppInitializer.getCurrentActivity().runOnUiThread(RunOnUiRunnable(action))
    }
  }
}
