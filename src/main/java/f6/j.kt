package f6

/** A log entry's id. */
class j(@JvmField val a: String)
