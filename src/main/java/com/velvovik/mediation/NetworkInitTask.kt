/*
 * Runnable that MediationNetwork schedules to act on one network later. taskType decides the
 * action: WATCHDOG cancels an initialization still in progress, START_INIT reruns
 * startInitialization, and any other value restores a network left in VALIDATE_STATE.
 */
package com.velvovik.mediation

import android.util.Log
import com.velvovik.internal.services.AdsServices

internal class NetworkInitTask(
    private val taskType: Int,
    val owner: MediationNetwork
) : Runnable {

    override fun run() {
        when (taskType) {
            // State is checked again because the network may have finished or failed before the
            // timer fired. Errors are logged, not rethrown.
            WATCHDOG -> try {
                // Cancel the initialization that did not finish in time.
                if (!owner.isInitialized && owner.state == MediationNetwork.INITIALIZING) {
                    owner.onInitializeTimeout()
                }
            } catch (e: Throwable) {
                Log.e(
                    "CAS.AI", "Initialization [" + owner.net + "] timeout error"
                            + ": " + e.javaClass.name, e
                )
            }
            START_INIT -> owner.startInitialization()
            else -> {
                // Only VALIDATE_STATE is reset, so initialize can start over; other states are
                // left alone.
                if (owner.state == MediationNetwork.VALIDATE_STATE) {
                    // Reset the failed state so the network may be initialized again
                    owner.state = MediationNetwork.PENDING_STATE
                    owner.errorMessage = null
                    if (AdsServices.debugMode) {
                        Log.println(Log.DEBUG, "CAS.AI", "Initialization [" + owner.net + "] Restored")
                    }
                }
            }
        }
    }

    companion object {
        const val WATCHDOG: Int = 0
        const val START_INIT: Int = 1
        const val RESTORE: Int = 2
    }
}
