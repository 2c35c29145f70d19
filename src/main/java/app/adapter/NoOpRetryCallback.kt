/*
 * OkHttp callback that ignores both the failure and the response.
 */
package app.adapter

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NoOpRetryCallback : Callback {
  override fun onFailure(call: Call, e: IOException) {}
  override fun onResponse(call: Call, response: Response) {}
}
