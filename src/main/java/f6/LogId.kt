package f6

/** A log entry's id: the data tag it was logged under. */
class LogId(@JvmField val dataTag: String)
