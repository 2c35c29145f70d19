/*
 * Holds a volatile context seen across threads and a concurrent set of listeners.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class AppContextHolder {
  @Volatile var context: Context? = null
  val listeners = CopyOnWriteArraySet<Any>()
}
