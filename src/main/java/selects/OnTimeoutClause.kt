package selects

/** The clause a select takes once timeMillis pass without another clause. */
class OnTimeoutClause(@JvmField val timeMillis: Long)
