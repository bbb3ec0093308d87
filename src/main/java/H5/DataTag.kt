package H5

/** A layout's data tag, known by its id. */
class DataTag(@JvmField val id: String)
