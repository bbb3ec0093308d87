package app.billing.ui

import L7.q_2
import androidx.appcompat.app.a_2

/**
 * Waits for a billing event (listener callback) via coroutine message passing.
 */
suspend fun checkSubscription() {
    // Pairs with onProductDetailsResponse, which calls M(Unit) on this same channel.
    val manager = a_2.c
    (manager.channel as q_2).u()
}
