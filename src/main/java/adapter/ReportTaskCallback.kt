package adapter

import android.os.Handler
import android.os.Looper
import app.aitool.model.ResultCode
import com.privatro.baselib.net.Contact
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Result of report_task: the view gets the code, the result JSON (with taskId), and the
 * defineParam and content it was sent with, on the main thread.
 */
class ReportTaskCallback(
    private val callback: Contact.ReportTaskDataView,
    private val defineParam: String,
    private val content: String
) : Callback {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        post(ResultCode.NetworkError.code, e.message ?: "")
    }

    override fun onResponse(call: Call, response: Response) {
        val json = response.body?.string() ?: ""
        try {
            val body = JSONObject(json)
            if (body.optInt("code") == 1) {
                post(ResultCode.Success.code, body.optString("result"))
            } else {
                post(ResultCode.Failure.code, body.optString("msg"))
            }
        } catch (e: Exception) {
            post(ResultCode.Failure.code, e.message ?: "")
        }
    }

    private fun post(code: Int, result: String) {
        mainHandler.post { callback.onReportTaskResult(code, result, defineParam, content) }
    }
}
