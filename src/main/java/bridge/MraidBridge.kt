package bridge

/** Passes the web view's MRAID messages to their handler. */
class MraidBridge(@JvmField val handler: Any)
