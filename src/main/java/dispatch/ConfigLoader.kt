/*
 * Keeps one config's latest values in a map that apply swaps out wholesale for a newly loaded map.
 */
package dispatch

/** Keeps the latest values loaded for a config; apply replaces them with a loaded map. */
class ConfigLoader {
    @JvmField
    val values = HashMap<Any?, Any?>()

    companion object {
        @JvmStatic
        fun apply(loader: ConfigLoader, loaded: HashMap<*, *>) {
            // Clearing and refilling under the map's lock means a reader holding the same lock
            // never sees it cleared but not yet refilled.
            synchronized(loader.values) {
                loader.values.clear()
                loader.values.putAll(loaded)
            }
        }
    }
}
