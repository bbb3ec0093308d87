/*
 * A Channel of the given capacity; M drops any element trySend cannot take at once.
 */
package L7

import kotlinx.coroutines.channels.Channel

/** kotlinx's Channel under its obfuscated name: M sends without waiting, u waits for an element. */
class q_2(capacity: Int) : Channel<Any?> by Channel(capacity) {
    fun M(element: Any?) {
        trySend(element)
    }

    suspend fun u(): Any? = receive()
}
