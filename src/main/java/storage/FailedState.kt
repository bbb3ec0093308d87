package storage

/** The final state of a data store, ended by its failure. */
class FailedState(@JvmField val cause: Throwable)
