package P6

/** An item placed at position c along a track. */
class i(@JvmField val c: Float)
