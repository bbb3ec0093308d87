/*
 * One class whose meaning depends on kind: the untyped fields b to h are filled by whichever
 * constructor built it, so a reader must know the kind before casting them. The five-argument
 * constructor builds kind 1, which j uses to paint rounded rectangles; the seven-argument one
 * builds kind 7 and only stores its arguments. appIdLine and versionAtLeast need no particular
 * kind.
 */
package androidx.appcompat.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.TypedValue
import com.velvovik.mediation.MediationNetwork
import expression.ExpressionResolver

// kind 0: the integration report's content: b context, c config key, d cached config, e manager id,
// f adapter entries, g adapters summary, h country; the seven-part constructor: the event transport's
// uploader (b context, c registry, d store, e models, f clock, g guard, h client)
class k1_2(@JvmField val kind: Int) {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null

    /**
     * Runs the primary constructor with kind 7, then stores its arguments in b through h in order.
     */
    constructor(context: Any?, registry: Any?, store: Any?, models: Any?, clock: Any?, guard: Any?, client: Any?) : this(7) {
        b = context
        c = registry
        d = store
        e = models
        f = clock
        g = guard
        h = client
    }

    /**
     * Kind 1: a painter of text backgrounds on canvas c, rounded rectangles of colour color; h
     * holds the eight corner radii (radius dp each), null without a radius.
     */
    constructor(metrics: DisplayMetrics, radius: Float?, color: Int?, canvas: Canvas, resolver: ExpressionResolver) : this(1) {
        // A colour yields an anti-aliased paint; with no colour b stays null, which later makes j
        // draw nothing.
        b = color?.let { Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = it } }
        c = canvas
        // All eight entries get the same converted radius: radius 4 at density 2 gives 8 px for
        // every corner.
        h = radius?.let { FloatArray(8) { _ -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, metrics) } }
    }

    /** Kind 1: fills the rectangle with the given corner radii; nothing without a colour. */
    fun j(radii: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
        val paint = b as Paint? ?: return
        val path = Path()
        // Null radii become eight zeros, giving square corners; a new path is built on every call.
        path.addRoundRect(RectF(left, top, right, bottom), radii ?: FloatArray(8), Path.Direction.CW)
        (c as Canvas).drawPath(path, paint)
    }

    /**
     * Network "Alpha" gives "Alpha app id: " followed by the adapter's appID.
     */
    fun appIdLine(adapter: MediationNetwork, network: String): String = network + " app id: " + adapter.appID

    companion object {
        // True when the dotted version is at least the required one; no requirement passes.
        @JvmStatic
        fun versionAtLeast(version: String, required: String?): Boolean {
            if (required == null) return true
            // Non-numeric parts count as 0, so "1.2-beta" reads as [1, 0] and an empty string as
            // [0].
            val have = version.split('.').map { it.toIntOrNull() ?: 0 }
            val need = required.split('.').map { it.toIntOrNull() ?: 0 }
            // Missing trailing parts count as 0, so "2.0" equals "2.0.0"; the first differing part
            // decides: "1.10" beats "1.9" since 10 > 9, and "1.2-beta" loses to "1.1" since 0 < 1.
            for (i in 0 until maxOf(have.size, need.size)) {
                val a = have.getOrElse(i) { 0 }
                val b = need.getOrElse(i) { 0 }
                if (a != b) return a > b
            }
            // Every part is equal, so the version meets the requirement.
            return true
        }
    }
}
