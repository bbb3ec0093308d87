/*
 * A two-call listener contract; implementers decide what attaching and detaching do.
 */
package display

import com.ironsource.adapters.yandex.a_2

/** Hands the default display to a listener, and lets it go. */
interface DisplayRegistry {
    fun attachDisplay(i: a_2)

    fun detachDisplay()
}
