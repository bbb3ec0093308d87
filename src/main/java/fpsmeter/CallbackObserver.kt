/*
 * Adapts a plain function into a lifecycle Observer, passing every changed value, null included,
 * straight to it.
 */
package fpsmeter

import androidx.lifecycle.Observer

/** Hands each value observed on to [callback]. */
class CallbackObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
