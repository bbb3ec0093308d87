/*
 * Declares two callbacks: one receives the collected signals as a string, the other a failure
 * message.
 */
package signals

interface SignalsCallback {
    fun onSignalsCollected(data: String)

    fun onSignalsCollectionFailed(message: String)
}
