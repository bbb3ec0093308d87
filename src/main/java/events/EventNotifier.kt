/*
 * Forwards numbered show events to an optional app callback, always posting to the main thread
 * before calling it.
 */
package events

import ads.AdCallback
import ads.AdImpression
import com.velvovik.sdk.base.ThreadHelper

// Delivers one show event to the app's callback on the main thread:
// 1 completed, 2 closed, 3 show failed (message), 5 shown, 7 shown with impression (content info).
class EventNotifier(private val callback: AdCallback?) {
    /**
     * As an operator, it lets callers write notifier(event, payload).
     */
    operator fun invoke(event: Int, payload: Any?) {
        // With no callback, the event is dropped before anything is posted.
        val target = callback ?: return
        ThreadHelper.runOnMain(Runnable {
            // The payload casts run inside the posted runnable, on the main thread, not at the
            // caller.
            when (event) {
                1 -> target.onComplete()
                2 -> target.onClosed()
                3 -> target.onShowFailed(payload as String)
                else -> target.onShown(payload as AdImpression)
            }
        })
    }
}
