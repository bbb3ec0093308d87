/*
 * Makes a coroutine scope Closeable, so closing it cancels the context's Job and every coroutine
 * launched in the scope. If the context has no Job, close has no effect.
 */
package scope

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A coroutine scope that a view model closes, cancelling its work. */
class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = coroutineContext.cancel()
}
