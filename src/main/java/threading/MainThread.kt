/*
 * A single Handler bound to the main looper, so any work posted to it runs on the main thread.
 */
package threading

import android.os.Handler
import android.os.Looper

object MainThread {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
