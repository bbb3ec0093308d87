/*
 * Subclasses supply run, and the shared public fields start null or 0 until callers set them.
 */
package com.velvovik.internal.consent

/** A consent platform: its privacy policy link and language; status the form's state, g its result. */
abstract class ConsentPlatform : Runnable {
    @JvmField
    var g: Any? = null
    @JvmField
    var privacyPolicyUrl: String? = null
    @JvmField
    var language: String? = null
    @JvmField
    var status = 0
}
