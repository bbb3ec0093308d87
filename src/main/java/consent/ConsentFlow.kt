/*
 * Holds one consent run's state; notifyState passes a state straight to the listener on the
 * caller's thread, while setStatus only stores the value and tells no one.
 */
package consent

import com.velvovik.internal.consent.ConsentPlatform

/**
 * A consent form's run: mode 0 shows nothing, 2 prefers Google's messaging platform; states
 * reported to the listener (4 not required, 5 obtained, 12 no context, 13 already shown).
 */
class ConsentFlow(@JvmField val mode: Int, private val listener: (Int) -> Unit) {
    @JvmField
    var pendingRequest: Any? = null
    @JvmField
    var platform: ConsentPlatform? = null
    @JvmField
    var lastState = 0
    @JvmField
    var started = false
    var status = 0
        private set

    fun setStatus(value: Int) {
        status = value
    }

    fun notifyState(state: Int) = listener(state)
}
