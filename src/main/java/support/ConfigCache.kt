/*
 * Static helpers for time unit conversion, JSON copying and list entry names. Conversion scales by
 * the ratio of the two units' nanosecond lengths. For example, 3 SECONDS to MILLISECONDS
 * multiplies by 1,000 to give 3,000, and 2,500 MILLISECONDS to SECONDS divides by 1,000 to give 2.
 */
package support

import div.ListEntry
import org.json.JSONObject
import time.TimeScale

object ConfigCache {
    /** value in unit from, in unit to; a part shorter than the new unit is dropped. */
    @JvmStatic
    fun convertUnit(value: Long, from: TimeScale, to: TimeScale): Long =
        if (from.nanos >= to.nanos) value * (from.nanos / to.nanos) else value / (to.nanos / from.nanos)

    /** A copy that shares no object with json. */
    @JvmStatic
    fun deepCopy(json: JSONObject, depth: Int): JSONObject = JSONObject(json.toString())

    @JvmStatic
    fun nameOf(entry: ListEntry): String = entry.name
}
