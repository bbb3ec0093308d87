/*
 * The two events a listener can receive: a click or an impression.
 */
package com.velvovik.adapters.exchange.rendering.models

enum class TrackingEvent {
    CLICK, IMPRESSION
}
