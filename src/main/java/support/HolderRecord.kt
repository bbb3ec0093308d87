package support

/** Two values handed on together: an element and the handle it belongs to. */
class HolderRecord(@JvmField var element: Any?, @JvmField var handle: Any?)
