/*
 * Represents a mediation network that could not be set up: it starts in state 52 with the supplied
 * error message, reports "Invalid" for its version fields, and throws AdapterError from initMain.
 */
package com.velvovik.internal.impl

import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.NetworkInfo
import errors.AdapterError

class InvalidMediationAdapter(fullName: String, errorMessage: String?) : MediationNetwork(fullName) {
    init {
        state = 52
        this.errorMessage = errorMessage
    }

    override val adapterVersion: String
        get() = "Invalid"

    override val requiredVersion: String
        get() = ""

    override val versionAndVerify: String
        get() = "Invalid"

    override val verifyError: String?
        get() = "Invalid"

    override fun initMain() {
        throw AdapterError("Invalid")
    }

    override fun prepareSettings(info: NetworkInfo) {
    }
}
