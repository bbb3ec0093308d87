/*
 * Receives a MediationNetwork once it is reported initialized.
 */
package com.velvovik.mediation

interface MediationInitListener {
    fun onMediationInitialized(network: MediationNetwork)
}
