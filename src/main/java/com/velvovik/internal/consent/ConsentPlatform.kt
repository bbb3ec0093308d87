package com.velvovik.internal.consent

/** A consent platform: e the privacy policy link, d the language, f the form's state, g its result. */
abstract class ConsentPlatform : Runnable {
    @JvmField
    var g: Any? = null
    @JvmField
    var e: String? = null
    @JvmField
    var d: String? = null
    @JvmField
    var f = 0
}
