/*
 * Types through which a div binding tracks its preloads. CallbackTracker counts pending and failed
 * loads and holds the BindingCallback to tell. Custom divs preload through CustomPreloader, and
 * image loads are kept as tickets among a binding's entries.
 */
package div.binding

import images.LoadReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Told once a binding's preloads are done; hasErrors when any of them failed. */
fun interface BindingCallback {
    fun finish(hasErrors: Boolean)
}

/** Counts a binding's loads: those still pending and those that failed. */
class CallbackTracker(val callback: BindingCallback) {
    /**
     * Atomics let loads that finish on other threads update these counts without a lock. All three
     * start at false or zero.
     */
    val finishedRequesting = AtomicBoolean(false)
    val pending = AtomicInteger(0)
    val failures = AtomicInteger(0)
}

/** Preloads what a custom div needs; gives the handler to keep, or null. */
fun interface CustomPreloader {
    /**
     * The callback is handed in, so the preloader can report its own finish and errors.
     */
    fun preload(custom: model.CustomValue, callback: BindingCallback): Any?
}

/** The placeholder entry of a div whose preload has nothing left to cancel. */
object PreloadReferences {
    /**
     * A bare Object, meaningful only through identity comparison.
     */
    @JvmField val EMPTY = Any()
}

/** An image load kept among a binding's entries. */
class LoadReferenceTicket(val reference: LoadReference)
