package images

/** A started image load, by its URL. */
class LoadReference(val url: String)
