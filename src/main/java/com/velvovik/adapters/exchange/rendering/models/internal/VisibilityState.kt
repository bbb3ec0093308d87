/*
 * Bundles one exposure result with the visible and impressed flags, all three fixed at
 * construction.
 */
package com.velvovik.adapters.exchange.rendering.models.internal

import com.velvovik.adapters.exchange.rendering.utils.exposure.ExposureResult

class VisibilityState(@JvmField val result: ExposureResult, @JvmField val visible: Boolean, @JvmField val impressed: Boolean)
