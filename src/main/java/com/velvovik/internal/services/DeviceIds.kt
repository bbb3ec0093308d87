/*
 * A single mutable holder; appSetId stays null until it is assigned.
 */
package com.velvovik.internal.services

/** The device's identifiers: the app set id once Play services gives it. */
class DeviceIds {
    @JvmField
    var appSetId: String? = null
}
