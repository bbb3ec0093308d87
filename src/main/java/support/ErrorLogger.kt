/*
 * Static helpers that list a container's or grid's items, log an error with its cause, and turn a
 * count in a time unit into saturated nanoseconds. Both item lists treat a null items list as
 * empty. They cast each entry to BlockItem, so an entry of another type throws ClassCastException.
 */
package support

import android.util.Log
import div.BlockItem
import div.ContainerBlock
import div.GridBlock
import expression.ExpressionResolver
import items.ResolvedItem
import time.DurationValue
import time.TimeScale

object ErrorLogger {
    /** A container's items, each with the resolver it is evaluated with. */
    @JvmStatic
    fun childItems(container: ContainerBlock, resolver: ExpressionResolver): List<ResolvedItem> =
        container.items.orEmpty().map { ResolvedItem(it as BlockItem, resolver) }

    /**
     * The grid's entries are returned without a resolver, unlike childItems.
     */
    @JvmStatic
    fun gridItems(grid: GridBlock): List<BlockItem> = grid.items.orEmpty().map { it as BlockItem }

    @JvmStatic
    fun logError(error: Throwable, message: String, cause: Throwable) {
        // The error's string form follows the message, and the logger adds cause's stack trace.
        Log.e("CAS.AI", message + error, cause)
    }

    /** value in unit as a duration, saturating at the infinities. */
    @JvmStatic
    fun toDuration(value: Long, unit: TimeScale): Long {
        // limit is the largest count whose nanoseconds still fit, e.g. 106,751 for DAYS, so
        // 106,752 days gives INFINITE. For NANOSECONDS only Long.MIN_VALUE saturates.
        val limit = DurationValue.INFINITE / unit.nanos
        return when {
            value > limit -> DurationValue.INFINITE
            value < -limit -> DurationValue.NEG_INFINITE
            else -> value * unit.nanos
        }
    }
}
