package com.velvovik.internal.services

/** The device's identifiers: d is the app set id once Play services gives it. */
class j {
    @JvmField
    var d: String? = null
}
