/*
 * Adapts an Initializer to a LazyHolder, so create runs on the holder's first read.
 */
package model

import functions.Initializer
import lazy.LazyHolder

object LazyValues {
    @JvmStatic
    fun <T> of(init: Initializer<T>): LazyHolder<T> = LazyHolder { init.create() }
}
