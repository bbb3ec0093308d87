package specs

/** A unit of scheduled work, known by its id. */
class WorkSpec(@JvmField val id: String)
