package W

/** The final state of a data store, ended by its failure. */
class j(@JvmField val cause: Throwable)
