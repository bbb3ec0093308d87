package androidx.appcompat.widget

import com.velvovik.mediation.MediationNetwork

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

    constructor(context: Any?, registry: Any?, store: Any?, models: Any?, clock: Any?, guard: Any?, client: Any?) : this(7) {
        b = context
        c = registry
        d = store
        e = models
        f = clock
        g = guard
        h = client
    }

    fun t(adapter: MediationNetwork, network: String): String = network + " app id: " + adapter.appID

    companion object {
        // True when the dotted version is at least the required one; no requirement passes.
        @JvmStatic
        fun v(version: String, required: String?): Boolean {
            if (required == null) return true
            val have = version.split('.').map { it.toIntOrNull() ?: 0 }
            val need = required.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(have.size, need.size)) {
                val a = have.getOrElse(i) { 0 }
                val b = need.getOrElse(i) { 0 }
                if (a != b) return a > b
            }
            return true
        }
    }
}
