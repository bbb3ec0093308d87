/*
 * NOT_PROVIDED is a unique object compared by identity, so a provided null is still told apart
 * from no value.
 */
package components

import common.Completer

/** A value provided later, once; delegate is NOT_PROVIDED until then. */
class LazyHolder<T> {
    @JvmField
    var delegate: Any? = NOT_PROVIDED
    @JvmField
    var handler: Completer<T>? = null

    companion object {
        @JvmField
        val NOT_PROVIDED = Any()
    }
}
