/*
 * Time units with their nanosecond lengths, and saturating nanosecond arithmetic in which the two
 * infinities absorb any finite operand.
 */
package time

/** Time units, shortest first, with their length in nanoseconds. */
enum class TimeScale(val nanos: Long) {
    NANOSECONDS(1), MICROSECONDS(1_000), MILLISECONDS(1_000_000), SECONDS(1_000_000_000),
    MINUTES(60_000_000_000), HOURS(3_600_000_000_000), DAYS(86_400_000_000_000),
}

/** Durations as nanoseconds, saturating at the two infinities. */
object DurationValue {
    const val INFINITE = Long.MAX_VALUE
    const val NEG_INFINITE = -Long.MAX_VALUE

    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        // An infinite a wins even over an opposite infinite b, so INFINITE plus NEG_INFINITE gives
        // INFINITE.
        if (a == INFINITE || a == NEG_INFINITE) return a
        if (b == INFINITE || b == NEG_INFINITE) return b
        val sum = a + b
        // a and b of one sign whose sum has the other sign overflowed
        if ((a xor sum) and (b xor sum) < 0) return if (a < 0) NEG_INFINITE else INFINITE
        // A sum can be Long.MIN_VALUE without overflowing, e.g. (-MAX + 1) + (-2). Clamping turns
        // it into NEG_INFINITE.
        return sum.coerceIn(NEG_INFINITE, INFINITE)
    }

    @JvmStatic
    fun negate(value: Long): Long = -value
}
