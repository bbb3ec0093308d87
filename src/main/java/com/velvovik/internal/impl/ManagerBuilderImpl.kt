/*
 * Gathers a manager's settings before it is built; every field is public and mutable, and each
 * starts null, empty or zero until a caller sets it.
 */
package com.velvovik.internal.impl

import ads.AdsManagerOptions
import ads.ConsentFlow
import events.EventListener
import com.velvovik.mediation.ContextService

// What a manager is built from
class ManagerBuilderImpl {
    @JvmField var contextService: ContextService? = null
    @JvmField var listener: EventListener? = null
    @JvmField var managerId = ""
    // Enabled formats, AdType flags
    @JvmField var enabledTypes = 0
    @JvmField var adapterSettings: AdsManagerOptions? = null
    @JvmField var consentFlow: ConsentFlow? = null
    @JvmField val metadata = HashMap<String, String>()
}
