/*
 * notifyChanged hands the listener the live errors list, not a copy; errorCollector starts null.
 */
package binding

/** Binds a slider; its errors go to the collector, which tells its listener on change. */
class SliderBinder {
    @JvmField
    var errorCollector: ErrorCollector? = null

    class ErrorCollector(private val onChanged: (List<Throwable>) -> Unit) {
        @JvmField
        val errors = ArrayList<Throwable>()

        fun notifyChanged() = onChanged(errors)
    }
}
