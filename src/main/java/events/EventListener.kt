/*
 * Receives an ads initialization result through a single callback.
 */
package events

import ads.InitializationResult

interface EventListener {
    fun onResult(info: InitializationResult)
}
