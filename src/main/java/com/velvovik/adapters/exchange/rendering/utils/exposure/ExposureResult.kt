/*
 * Holds one exposure measurement and builds its JSON string by hand; a null rectangle or a null
 * list is written as the JSON literal null.
 */
package com.velvovik.adapters.exchange.rendering.utils.exposure

import android.graphics.Rect

/** A view's exposure, written as the JSON that mraid.onExposureChange takes. */
class ExposureResult {
    @JvmField
    var exposurePercentage = 0f
    @JvmField
    var visibleRectangle: Rect? = null
    @JvmField
    var occlusionRectangles: List<Rect>? = null

    /**
     * Each rect is written as x and y from its left and top, plus its width and height; Rect(10,
     * 20, 110, 70) gives {"x":10,"y":20,"width":100,"height":50}.
     */
    private fun json(rect: Rect) = "{\"x\":${rect.left},\"y\":${rect.top},\"width\":${rect.width()},\"height\":${rect.height()}}"

    override fun toString(): String {
        val visible = visibleRectangle?.let(::json) ?: "null"
        val occlusions = occlusionRectangles?.joinToString(",", "[", "]", transform = ::json) ?: "null"
        // exposurePercentage is held as a fraction and scaled here, so 0.5 prints as 50.0.
        return "{\"exposedPercentage\":${exposurePercentage * 100f},\"visibleRectangle\":$visible,\"occlusionRectangles\":$occlusions}"
    }
}
