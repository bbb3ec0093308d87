/*
 * A Runnable that casts target to ConsentFlowManager and finishes it; a target of any other type
 * throws ClassCastException.
 */
package tasks

import com.velvovik.internal.services.ConsentFlowManager

// Kind 28 presents the consent form of the pending flow. The consent service is not part of this
// app, so no form shows: the flow finishes with status 4 (not required).
class IndexedTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        (target as ConsentFlowManager).finish(4)
    }
}
