package P6

/** An item placed at a position along a track. */
class TrackItem(@JvmField val position: Float)
