/*
 * Runnable that stores one deferred call and makes it in run. The first constructor stores a
 * fullscreen request failure for FullscreenAd.onRequestFailed, the second stores arguments for
 * l9.a, and type selects which.
 */
package com.velvovik.mediation

import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.W8
import com.inmobi.media.l9
import app.util2.DivUtils.Companion.getErrorMessage

internal class ResultDispatcher : Runnable {

    // 0: fullscreen request failure, 1: OMID config callback
    private val type: Int
    /**
     * Typed as Any because it holds either constructor's target; run casts it back according to
     * type.
     */
    private val adapter: Any
    private val message: Any?
    private val code: Int
    private val waterfall: Int

    constructor(
        adapter: FullscreenAd,
        message: String?,
        code: Int,
        waterfall: Int
    ) {
        this.type = 0
        this.adapter = adapter
        this.message = message
        this.code = code
        this.waterfall = waterfall
    }

    constructor(
        adapter: AdConfig.OmidConfig,
        code: Int,
        resultInfo: W8,
        request: Int
    ) {
        this.type = 1
        this.adapter = adapter
        this.message = resultInfo
        this.code = code
        this.waterfall = request
    }

    override fun run() {
        when (type) {
            // A null message falls back to getErrorMessage(code), and code and waterfall pass
            // through unchanged.
            0 -> (adapter as FullscreenAd).onRequestFailed(
                message?.toString() ?: getErrorMessage(code),
                code, waterfall
            )
            else -> l9.a(
                adapter as AdConfig.OmidConfig,
                code, (message as W8), waterfall
            )
        }
    }
}
