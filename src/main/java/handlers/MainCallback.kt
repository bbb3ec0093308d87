/*
 * Returns false for every message, so Handler passes each one on to its own handleMessage.
 */
package handlers

import android.os.Handler
import android.os.Message
import app.core.BillingHandler

/** The main-thread handler's callback of a plain holder: it handles no message itself. */
class MainCallback(val holder: BillingHandler) : Handler.Callback {
    override fun handleMessage(msg: Message) = false
}
