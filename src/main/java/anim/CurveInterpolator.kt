/*
 * An Interpolator with two modes fixed at construction: a PathInterpolator over given control
 * points, or a closed-form decaying sine.
 */
package anim

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * Kind 0 follows the cubic Bézier curve whose control points are given; the no-argument one is a
 * spring that overshoots and settles at 1.
 */
class CurveInterpolator(points: FloatArray?, kind: Int) : Interpolator {

    constructor() : this(null, 1)

    /**
     * Kind 0 needs at least four values (x1, y1, x2, y2); null points throw here, and values past
     * the fourth are ignored.
     */
    private val curve = if (kind == 0) PathInterpolator(points!![0], points[1], points[2], points[3]) else null

    /**
     * Without a curve, returns 1 − 2^(−10t)·sin((t − 0.1)·2π/0.4): t = 0.2 gives 0.75, 0.4 gives
     * 1.0625, 0.5 exactly 1, and 1 about 0.999.
     */
    override fun getInterpolation(input: Float): Float =
        curve?.getInterpolation(input) ?: (1 - 2.0.pow(-10.0 * input) * sin((input - 0.1) * 2 * PI / 0.4)).toFloat()

    companion object {
        // Control points for kind 0, the same values as the CSS timing functions of these names.
        @JvmField val EASE = floatArrayOf(0.25f, 0.1f, 0.25f, 1f)
        @JvmField val EASE_IN = floatArrayOf(0.42f, 0f, 1f, 1f)
        @JvmField val EASE_OUT = floatArrayOf(0f, 0f, 0.58f, 1f)
        @JvmField val EASE_IN_OUT = floatArrayOf(0.42f, 0f, 0.58f, 1f)
    }
}
